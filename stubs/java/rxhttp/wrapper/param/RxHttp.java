// Stand-in for RxHttp's request base (rxhttp.wrapper.param.RxHttp): runs the request with OkHttp
// off the main thread and parses the JSON reply with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RxHttp {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    static String baseUrl = "";

    abstract Request request();

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    /**
     * The reply as an instance of type; a reply other than 2xx is an error.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.request().url());
                }
                return gson.fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
