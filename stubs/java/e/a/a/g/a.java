// Stand-in for RxHttp's observer base (e.a.a.g.a): an RxJava Observer that hands each value to e(T).
package e.a.a.g;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class a<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        e(t);
    }

    public abstract void e(T t);
}
