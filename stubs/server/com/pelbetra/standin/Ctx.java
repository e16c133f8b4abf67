/*
 * Stand-in for the community's server: who a request of the stand-in server comes from,
 * i.e. the token it carried, that token's community and, for a user token, the user.
 */
package com.pelbetra.standin;

final class Ctx {
    final Store.Token token;
    final Store.Community community;
    final Store.User user;

    Ctx(Store.Token token, Store.Community community, Store.User user) {
        this.token = token;
        this.community = community;
        this.user = user;
    }
}
