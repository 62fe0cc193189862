/*
 * Shows a tip overlay that removes itself from its fragment manager on a tap or five seconds after
 * its view is created, whichever comes first. The delay is an Rx timer whose single tick is
 * delivered on the main thread. onDestroy unsubscribes it so that the delayed removal cannot run
 * after the fragment is gone.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.os.Bundle;
import android.view.View;

import rx.Subscription;

import java.util.concurrent.TimeUnit;

import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.ContainerBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;

public class SwipePlayTipsFragment extends BaseFragment<ContainerBinding>
    implements View.OnClickListener {

  private Subscription subscription;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_swipe_play_tips;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.container.setOnClickListener(this);
    // remove the tips automatically after five seconds
    subscription = Observable.timer(5, TimeUnit.SECONDS)
        .take(1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<Long>() {
          @Override
          public void onNext(Long aLong) {
            super.onNext(aLong);
            // A synchronous commit that tolerates an already-saved state, so the removal is not
            // rejected if it fires after the host has saved its state.
            getFragmentManager().beginTransaction()
                .remove(SwipePlayTipsFragment.this)
                .commitNowAllowingStateLoss();
          }
        });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.root_view:
        getFragmentManager().beginTransaction()
            .remove(this)
            .commitNowAllowingStateLoss();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unsubscribing an unfinished timer keeps onNext from calling getFragmentManager on a
    // destroyed fragment.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
