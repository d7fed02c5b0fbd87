// Stand-in for RxHttp's form request (k.f.i.o): a POST of form fields to a path under the base URL.
package k.f.i;

import okhttp3.FormBody;
import okhttp3.Request;

public class o extends q {

    private static String baseUrl = "";

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private o(String path) {
        this.path = path;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static o n(String path) {
        return new o(path);
    }

    public o d(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    Request request() {
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
