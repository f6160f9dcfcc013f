package instagram;

import com.misanex.hdgallery.gallery2020.GAL_Model.TwitterResponse;

import qa.q;

public class TwitterResponseObserver implements q {
    public final hb.c_2 downstream;

    public TwitterResponseObserver(TwitterFetcher parent, hb.c_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(sa.b_2 d) {

    }

    @Override
    public void onNext(Object t) {
        // Every item is cast, so anything other than a TwitterResponse throws ClassCastException.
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
