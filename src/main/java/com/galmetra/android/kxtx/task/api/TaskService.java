/*
 * Declares two forms of the same GET request for the user's to-do tasks: a Retrofit Call and an
 * RxJava Observable. Both send number as a query parameter.
 */
package com.galmetra.android.kxtx.task.api;

import com.galmetra.android.kxtx.home.domain.ToDoTaskInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskService {

	@GET("ms/v1/mobile_idx/mobileindex/listMyToDoTasks.html")
	Call<ToDoTaskInfo> listMyToDoTasksCall(@Query("number") Integer number);

	@GET("ms/v1/mobile_idx/mobileindex/listMyToDoTasks.html")
	Observable<ToDoTaskInfo> listMyToDoTasks(@Query("number") Integer number);

}
