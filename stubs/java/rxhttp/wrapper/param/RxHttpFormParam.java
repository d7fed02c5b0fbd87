// Stand-in for RxHttp's form request (rxhttp.wrapper.param.RxHttpFormParam): a POST of form fields
// to a path under the base URL.
package rxhttp.wrapper.param;

import okhttp3.FormBody;
import okhttp3.Request;

public class RxHttpFormParam extends RxHttp {

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String path) {
        this.path = path;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    Request request() {
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
