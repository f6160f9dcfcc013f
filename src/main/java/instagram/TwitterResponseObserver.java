/*
 * Passes events from a generic Observer on to a DisposableObserver, forwarding errors and
 * completion unchanged. Each item is cast to TwitterResponse first, so any other item type throws
 * a ClassCastException in onNext.
 */
package instagram;

import com.misanex.hdgallery.gallery2020.GAL_Model.TwitterResponse;

import api.DownloaderService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class TwitterResponseObserver implements Observer<Object> {
    public final DisposableObserver downstream;

    public TwitterResponseObserver(DownloaderService parent, DisposableObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object t) {
        TwitterResponse response = (TwitterResponse) t;
        downstream.onNext(response);

    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
