/*
 * Base for services of one model type that pair a local database query with a remote call.
 * listObjects lifts the database flowable with Operators.passErrorsDown, wrapped around a zip of
 * the same query with the remote source. That zip is combined by ServiceUtils.zipAndStore, built
 * from the subclass's model operator. Single-object reads wrap the remote item in a one-element
 * list and reuse that path. Creates and deletes run ServiceUtils helpers after the remote call.
 * The nested helpers attach related models to base models.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.rx.Operators;
import com.pelbetra.base.rx.Transformers;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

public abstract class LanteniaService<T extends Model> {

  protected Single<T> createObject(Flowable<T> createObservable) {
      // singleOrError makes the create fail if the remote flowable emits zero items or more than
      // one. The insert step is upstream, so it has already run for each item that arrived before
      // that check.
      return createObservable
            .doOnNext(ServiceUtils.performInsert(createModelOperator()))
            .singleOrError();
  }

  protected Flowable<T> getObject(Flowable<List<T>> dbQuery, Flowable<T> getObservable) {
    // The remote item is wrapped as a one-element list so listObjects can be reused. The result
    // then goes through Transformers.nonEmptyFirst to get back a Flowable of T.
    return listObjects(dbQuery, getObservable.map(Collections::singletonList))
      .compose(Transformers.nonEmptyFirst());
  }

  protected Flowable<List<T>> listObjects(Flowable<List<T>> dbQuery,
                                     Flowable<List<T>> listObservable) {
    // dbQuery is used twice: once as the lifted source and once inside the zip, so it gets two
    // subscribers.
    return dbQuery.lift(Operators.passErrorsDown(
        reloadObjectsInternal(dbQuery, listObservable)));
  }

  protected Flowable<T> updateObject(Flowable<List<T>> dbQuery,
                                Flowable<T> updateObservable) {
    return reloadObjectInternal(dbQuery, updateObservable);
  }

  protected Completable deleteObject(Completable deleteObservable, T model) {
    // The delete helper is built when this method is called. It runs only after deleteObservable
    // completes, and an error skips it.
    return deleteObservable.doOnComplete(ServiceUtils.performDelete(model, createModelOperator()));
  }

  protected Completable reloadObject(
    Flowable<List<T>> dbQuery,
    Flowable<T> remoteQuery
  ) {
    // Completable.fromPublisher drops the emitted items. It completes or errors along with the
    // zipped flowable.
    return Completable.fromPublisher(reloadObjectInternal(dbQuery, remoteQuery));
  }

  protected Completable reloadObjects(
    Flowable<List<T>> dbQuery,
    Flowable<List<T>> remoteQuery
  ) {
    return Completable.fromPublisher(reloadObjectsInternal(dbQuery, remoteQuery));
  }

  public abstract BaseOperator<T> createModelOperator();

  private Flowable<T> reloadObjectInternal(
      final Flowable<List<T>> dbQuery,
      final Flowable<T> remoteQuery
  ) {
    // Flowable.zip pairs the n-th database emission with the n-th remote emission. Each combine
    // waits for both sides, and the zip ends when the shorter source completes.
    return Flowable.zip(dbQuery, remoteQuery, ServiceUtils
            .zipAndStoreSingle(createModelOperator()));
  }

  private Flowable<List<T>> reloadObjectsInternal(
      final Flowable<List<T>> dbQuery,
      final Flowable<List<T>> remoteQuery
  ) {
    return Flowable.zip(dbQuery, remoteQuery, ServiceUtils
            .zipAndStore(createModelOperator()));
  }

  /**
   * Generic helper for joining a related model onto a base model.
   */
  abstract static class JoinHelper<T extends Model, J extends Model> {
    abstract void setRelationship(T keyModel, J relationModel);
  }

  /**
   * Helper for objects that can be matched to related models by id.
   */
  abstract static class ListJoinHelper<T extends Model, J extends Model>
    extends
    JoinHelper<T, J> {

    private final Flowable<List<J>> joinSource;

    ListJoinHelper(Flowable<List<J>> joinSource) {
      this.joinSource = joinSource;
    }

    abstract String getJoinId(T model);

    /* An incredibly simple join operation that matches the ids of the relationship with the IDs
    * of the key object.
     */
    Publisher<List<T>> joinOnList(final List<T> keyObject) {
      return joinSource.map(relationObjects -> {
        // We're paying O(n) to do this work since we:
        // O(# rel objects) + (# key objects)
        Map<String, J> relationMap = new HashMap<>(relationObjects.size());
        for (J follow : relationObjects) {
          // If two related models share an id, the later one replaces the earlier one in the map.
          relationMap.put(follow.id, follow);
        }

        for (T keyModel : keyObject) {
          // A key model with no matching related id gets setRelationship with a null relation.
          setRelationship(keyModel, relationMap.get(getJoinId(keyModel)));
        }

        // The same list instance is returned on every emission of joinSource, changed in place.
        return keyObject;
      });
    }
  }

  /**
   * Helper that joins the first related model onto a single base object.
   */

  abstract static class ObjectJoinHelper<T extends Model, J extends Model>
    extends
    JoinHelper<T, J> {

    private final Flowable<List<J>> joinSource;

    public ObjectJoinHelper(Flowable<List<J>> joinSource) {
      this.joinSource = joinSource;
    }

    Publisher<T> joinOnObject(final T object) {
      return joinSource.map(joinData -> {
        // An empty join result leaves the object untouched. When several related models arrive,
        // only the first is used.
        if (!joinData.isEmpty()) {
          setRelationship(object, joinData.get(0));
        }
        return object;
      });
    }

  }

}
