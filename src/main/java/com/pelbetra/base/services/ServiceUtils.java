/*
 * Turns BaseOperator writes into RxJava callbacks, so services can put inserts, updates, deletes
 * and local-versus-remote syncs straight into Rx chains. Each callback asks an operator for the
 * matching operation and then hands an operator to applyOperations. applyOperations calls perform
 * unless hasExecuted already reports true, so a given operator is performed at most once through
 * this path. The two zip functions take a local query result and a remote result, choose insert,
 * update or delete for each model, and pass the remote value on so the chain continues with server
 * data.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.operator.BaseOperator;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service utilities for casting and standardizing common Rx-java call patterns.
 */
public final class ServiceUtils {

   //----------------------------------------------------------------------------------------------
   // Constructor
   //----------------------------------------------------------------------------------------------

   private ServiceUtils() {}

   //----------------------------------------------------------------------------------------------
   // Util methods
   //----------------------------------------------------------------------------------------------

   /* package */
   static <T extends Model> Consumer<T> performInsert(final BaseOperator<T> baseOperator) {
      return new Consumer<T>() {

         @Override
         public void accept(final T t) throws Exception {
            // The operator returned by insert is the one handed to applyOperations and performed.
            applyOperations(baseOperator.insert(t));
         }
      };
   }

   /* package */
   static <T extends Model> Consumer<T> performUpdate(final BaseOperator<T> baseOperator) {
      return new Consumer<T>() {

         @Override
         public void accept(final T t) throws Exception {
            applyOperations(baseOperator.update(t));
         }
      };
   }

   /* package */
   static <T extends Model> Action performDelete(final T model, final BaseOperator<T> baseOperator) {
      return new Action() {

         @Override
         public void run() throws Exception {
            // The delete is bound to the model captured when the Action is built, so running the
            // Action later always deletes that same model.
            applyOperations(baseOperator.delete(model));
         }
      };
   }

   /* package */
   static <T extends Model> void applyOperations(final BaseOperator<T> baseOperator)
       throws Exception {
      // This guard stops an operator that already ran from being performed again when its instance
      // is reused across callback invocations.
      if (baseOperator.hasExecuted()) {
         return;
      }

      baseOperator.perform();
   }

   /* package */
   static <T extends Model> BiFunction<List<T>, T, T> zipAndStoreSingle(
       final BaseOperator<T> baseOperator) {
      return new BiFunction<List<T>, T, T>() {

         @Override
         public T apply(final List<T> localModels, final T remoteModel)
             throws Exception {
            // The size of the local result picks the write: 0 rows gives an insert and 1 row gives
            // an update. 2 or more rows throw IllegalStateException before anything is performed,
            // which errors the zip.
            int numResults = localModels.size();
            if (numResults == 0) {
               baseOperator.insert(remoteModel);
            } else if (numResults == 1) {
               baseOperator.update(remoteModel);
            } else {
               throw new IllegalStateException("DAO query returned more than one result!");
            }
            applyOperations(baseOperator);
            // The remote model is returned in every non-throwing case, so downstream code sees the
            // server version.
            return remoteModel;
         }
      };
   }

   /* package */
   static <T extends Model> BiFunction<List<T>, List<T>, List<T>> zipAndStore(
       final BaseOperator<T> baseOperator) {
      return new BiFunction<List<T>, List<T>, List<T>>() {

         @Override
         public List<T> apply(final List<T> t, final List<T> u) throws Exception {
            // Local models are keyed by id, so duplicate local ids collapse and the last one wins.
            Map<String, T> localModelMap = new HashMap<>(t.size());
            for (T model : t) {
               localModelMap.put(model.getId(), model);
            }
            for (T model : u) {
               // Example: local [a,b] and remote [b,c]. b is updated and removed from the map, c
               // is inserted, and a stays in the map to be deleted below. A remote id that appears
               // twice is updated the first time and inserted the second time, because its entry
               // was already removed.
               if (localModelMap.containsKey(model.getId())) {
                  baseOperator.update(model);
                  localModelMap.remove(model.getId());
               } else {
                  baseOperator.insert(model);
               }
            }
            // Only local models with no remote counterpart remain, and deleteAll is skipped when
            // there are none.
            if (!localModelMap.values().isEmpty()) {
               baseOperator.deleteAll(localModelMap.values());
            }
            applyOperations(baseOperator);
            localModelMap.clear();
            // The remote list is returned unchanged.
            return u;
         }
      };
   }
}
