/*
 * Declares the Retrofit HTTP endpoints that fetch mention suggestions, users or stocks whose names
 * match a query filter, under a given user id path segment. Responses are JSON objects unwrapped
 * through small holder classes that expose a data list.
 */
package net.dalvavio.klse.spyglass;

import java.util.List;

import net.dalvavio.klse.spyglass.model.Stock;
import net.dalvavio.klse.spyglass.model.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface KlseService {
    @GET("api/v1.0/{user_id}/user/mention_list")
    Call<ResponseDataUser> listRepos(@Path("user_id") long user_id,
                                     @Query("name") String filter,
                                     @Header("Token") String authToken);
    /**
     * Same user endpoint as above, but the request carries no Token header.
     */
    @GET("api/v1.0/{user_id}/user/mention_list")
    Call<ResponseDataUser> listRepos(@Path("user_id") long user_id,
                                     @Query("name") String filter);
    @GET("api/v1.0/{user_id}/stock/mention_list")
    Call<ResponseDataStock> stocks(@Path("user_id") long user_id,
                                   @Query("name") String filter);
    class ResponseDataUser {
        public List<User> data;
    }
    class ResponseDataStock {
        public List<Stock> data;
    }
}
