/*
 * Declares the service-notice call as a separate Retrofit interface, which ApiClient binds to the
 * AppConfig.getBaseUrl host instead of the main API URL.
 */
package com.evvavio.app.commom.net2.b;

import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.Affiche;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface NoticeApi {

    /**
     * 公告通知
     */
    @POST("/checkServiceNotice.bl")
    Observable<ApiResponse<Affiche>> loadServiceNotice();

}
