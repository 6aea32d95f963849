/*
 * Shows a full-screen splash image chosen by the configured orientation, fades it in over two
 * seconds, and when the fade ends starts the game's main activity and closes itself. onCreate
 * builds the view first, because the animation is attached to the image view that initView
 * creates. The orientation comes from ByteInfo, which reads the properties that
 * ByteInfo.loadProperties must already have loaded.
 */
package com.lannorio.bytesdk.api.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannorio.bytesdk.api.utils.ByteInfo;
import com.lannorio.bytesdk.api.utils.ByteLog;

/**
 * bytesdk 启动页
 * <p>
 * Splash screen that fades its image in over two seconds and then hands off to the game
 * activity.
 */

public class SplashActivity extends Activity {

    private ImageView splashView;

    /**
     * 追加渐现动画
     */
    private void appendAnimation() {
        final AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // With a repeat count of zero the animation runs once, from fully transparent to opaque,
        // so the reverse repeat mode has no repeat to apply to.
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(0);
        alpha.setDuration(2000);
        splashView.setAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startGameActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        alpha.start();
    }

    /**
     * 根据horizontal获取splash图片
     */
    private int getSplashImageByScreenOrientation(String horizontal) {

        // Stays -1 for any argument other than "0" or "1"; for those two it holds whatever id
        // getIdentifier finds in this package's drawables.
        int imgResId = -1;

        switch (horizontal) {
            case "0"://竖屏
                imgResId = getResources().getIdentifier("bytesdk_splash_portrait", "drawable", getPackageName());
                break;
            case "1"://横屏
                imgResId = getResources().getIdentifier("bytesdk_splash_landscape", "drawable", getPackageName());
                break;
            default:
                break;
        }

        return imgResId;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout pane = new LinearLayout(this);
        pane.setLayoutParams(layoutParams);
        pane.setOrientation(LinearLayout.HORIZONTAL);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashView = new ImageView(this);
        splashView.setLayoutParams(params);
        // FIT_XY stretches the image to fill the screen without keeping its aspect ratio.
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        pane.addView(splashView);

        int imgId;
        //横竖屏界面加载
        if (ByteInfo.isLandspcape()) {
            imgId = getSplashImageByScreenOrientation("1");
        } else {
            imgId = getSplashImageByScreenOrientation("0");
        }

        if (imgId != -1) {
            splashView.setImageResource(imgId);
        } else {
            //未找到splash图片，隐藏splashView
            splashView.setVisibility(View.GONE);
        }
        setContentView(pane);
    }

    /**
     * 跳转主Activity
     */
    private void startGameActivity() {
        try {
            Intent intent = new Intent();
            // The implicit intent is limited to this app's package, so only an activity here
            // declaring this action can receive it; finish then drops the splash from the back
            // stack.
            intent.setAction("bytesdk.game.MAIN");
            intent.setPackage(getPackageName());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // If no activity matches, the exception is only printed, finish is skipped and the
            // splash stays on screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ByteLog.e("start to SplashActivity");

        initView();
        //以上非异步初始化,立即加载,动画演完后自动启动游戏activity

        // 追加渐现动画
        appendAnimation();
    }
}
