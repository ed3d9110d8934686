/*
 * Runs the launch screen. It sizes the icon and app name, asks the presenter for data, and two
 * seconds later starts a countdown shown on screen. setLoading(true) loads a full-screen ad and
 * makes sure a user id exists; the ad callbacks, showMessage and the end of the countdown each
 * call goToMain. goToMain opens MainActivity and finishes this screen, while setLoading(false)
 * shows a dialog whose OK button closes it.
 */
package com.cydera.message.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cydera.message.R;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.util.PrefsStore;
import com.cydera.message.ui.base.BaseActivity;
import com.cydera.message.ui.presenter.SplashPresenter;
import com.cydera.message.ui.view.MessageView;

public class SplashActivity extends BaseActivity implements MessageView {

  @BindView(R.id.splash_linear) LinearLayout linearLayout;

  @BindView(R.id.splash_img_down) ImageView backgroundImgDown;

  @BindView(R.id.splash_app_name) TextView textView;

  @BindView(R.id.splash_time) TextView time;

  @BindView(R.id.splash_ad_img) ImageView adImg;

  @BindView(R.id.splash_bg) ImageView splash_bg;


  private CountDownTimer countDownTimer;

  private boolean countdownFinished;//闪屏页等待时间是否结束

  private boolean userReady;//用户验证是否结束

  private boolean adClosed;//闪屏广告是否关闭

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public void initViews() {

    // On Lollipop and later only, this hides the status and navigation bars and lays content out
    // beneath them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      View decorView = getWindow().getDecorView();
      int option =
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      decorView.setSystemUiVisibility(option);
    }
    initSplashViews();
    ((SplashPresenter) getPresenter()).requestIndex();

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The timer runs 10050 ms with 1000 ms ticks and starts two seconds after initViews, so it
        // ends about twelve seconds after initViews.
        countDownTimer = new CountDownTimer(10050, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            try {
              // Shows half the remaining whole seconds: the first tick near 10050 ms gives 10 / 2
              // = 5, so "5s", and 9050 ms gives "4s".
              int second = (int) millisUntilFinished / 1000 / 2;
              time.setText(second + "s");
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFinish() {
            try {
              time.setText("0s");
              countdownFinished = true;
              goToMain();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }.start();
      }
    }, 2000);

  }

  private void initSplashViews() {
    PackageManager packageManager = getPackageManager();
    Drawable icon = null;
    try {
      ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), 0);
      icon = info.loadIcon(packageManager);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Sizes follow the screen height: on a 1920 px screen the icon is 192 px square and the text
    // block gets 96 px top and bottom margins.
    int height = getResources().getDisplayMetrics().heightPixels;
    int margin = height / 10;
    int padding = margin / 2;

    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
    params.topMargin = padding;
    params.bottomMargin = padding;
    linearLayout.setLayoutParams(params);
    linearLayout.requestLayout();

    ViewGroup.LayoutParams iconParams = backgroundImgDown.getLayoutParams();
    iconParams.height = margin;
    iconParams.width = margin;
    backgroundImgDown.setLayoutParams(iconParams);
    // icon is null when the package lookup failed, which leaves the image empty.
    backgroundImgDown.setImageDrawable(icon);

    textView.setText(getString(R.string.app_name));

    Glide.with(this).load(R.mipmap.icon_splash_bg).into(splash_bg);
  }

  @Override
  public SplashPresenter createPresenter() {
    return new SplashPresenter();
  }

  @Override
  public void setLoading(boolean show) {
    if (show) {
      // Both ad callbacks count as the ad being done.
      AdHelper.loadFullScreenAd(new AdHelper.AdCallback() {
        @Override
        public void onAdObtained(Object ad) {
          adClosed = true;
          goToMain();
        }

        @Override
        public void onAdFinished() {
          adClosed = true;
          goToMain();
        }
      });

      // A stored user id skips the request; otherwise the presenter is asked for one with the
      // device's Android ID.
      if (!TextUtils.isEmpty(PrefsStore.getInstance().getUserId())) {
        userReady = true;
        goToMain();
      } else {
        String androidID =
            Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ((SplashPresenter) getPresenter()).requestUserId(androidID);
      }
    } else {
      showConnectErrorDialog();
    }
  }

  @Override
  public void showMessage(String message) {
    // An empty message leaves the stored id untouched but still marks the user step as done.
    if (!TextUtils.isEmpty(message)) PrefsStore.getInstance().saveUserId(message);
    userReady = true;
    goToMain();
  }

  public void goToMain() {
    // Once the main screen has been started, later callbacks start nothing.
    if (isFinishing()) return;
    // Both branches need countdownFinished, so the main screen opens only after the countdown,
    // whatever userReady and adClosed hold, and earlier calls from the ad or user callbacks do
    // nothing. countDownTimer is set by then, because only its onFinish sets countdownFinished.
    if (userReady && adClosed && countdownFinished) {
      countDownTimer.cancel();
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else if (countdownFinished) {
      countDownTimer.cancel();
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }
  }

  private void showConnectErrorDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getString(R.string.connect_error));
    builder.setCancelable(false);
    // OK closes both the dialog and the launch screen.
    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
      }
    });
    builder.show();
  }
}
