/*
 * Shows the doorbell-install preparation step, with a sound icon and a next button that leads to
 * the QR code screen. onCreate injects the presenter, reads the intent extras, and gives the
 * presenter either the saved state or those extras. It then sets the title and asks the presenter
 * to set up sound playback. onResume refreshes the icon through the presenter, which calls back
 * switchSoundIcon, and onPause tells the presenter to release. A later screen returning RESULT_OK
 * is passed back up and this screen closes.
 */
package com.elvifen.module_add_device.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.contract.PrepInstallBellContract;
import com.elvifen.module_add_device.di.components.DaggerPrepInstallBellComponent;
import com.elvifen.module_add_device.di.modules.PrepInstallBellModule;
import com.elvifen.module_add_device.presenter.PrepInstallBellPresenter;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;

import javax.inject.Inject;

public class PrepInstallBellActivity extends BaseActivity implements PrepInstallBellContract.View{

    @BindView(R2.id.iv_sound_img)
    ImageView iv_sound_img;

    @Inject
    PrepInstallBellPresenter presenter;

    /**
     * Intent extras, filled in initData, given to the presenter and forwarded to QRCodeActivity.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_install_bell);
        CustomUiManager.initStatusBar(this,toolbarLayout);
        // Must run before any presenter call, since presenter stays null until injected.
        DaggerPrepInstallBellComponent.builder().prepInstallBellModule(new PrepInstallBellModule(this)).build().inject(this);
        // Runs before presenter.initData so bundle holds the extras rather than null on a fresh
        // start.
        initData();
        // Saved state wins over the intent extras when the activity is being recreated.
        presenter.initData(this,savedInstanceState == null ? bundle : savedInstanceState);
        initView();
        presenter.initSoundPlay();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        bundle = getIntent().getExtras();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        setTitle(getString(R.string.add_install_doorbell));
    }


    @OnClick({R2.id.next_step,R2.id.iv_sound_img})
    public void onViewClicked(View view){
        if(view.getId()==R.id.next_step){
            // Moves on to the QR code screen, carrying the original extras, with request code 36.
            intoNextStep(QRCodeActivity.class,bundle,36);
        }else if(view.getId()==R.id.iv_back){
            finish();
        }else if(view.getId()==R.id.iv_sound_img){
            // A tap on the sound icon acts only when the voice setting returns 1; any other value
            // ignores the tap.
            int voice = CustomUiManager.getAddDeviceVoice(this);
            if(voice==1){
                presenter.clickSoundIcon();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same thing: any request that returns RESULT_OK forwards its data
        // upward and closes this screen, and other result codes leave it open.
        if(requestCode == 64){
            if(resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK,data);
                finish();
            }
        }else {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK,data);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with releasePool in onPause, so the icon state is rebuilt each time the screen
        // returns to the foreground.
        presenter.initSoundIcon();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.releasePool();
    }

    @Override
      public void switchSoundIcon(boolean isOpen) {
        if(isOpen){
            iv_sound_img.setImageResource(R.mipmap.sound_img_on);
        }else {
            iv_sound_img.setImageResource(R.mipmap.sound_img_off);
        }
    }
}
