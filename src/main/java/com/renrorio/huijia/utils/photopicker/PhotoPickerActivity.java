/*
 * Hosts a photo-picking screen in which a grid fragment lists photos and a pager fragment can
 * replace it to preview one photo. Options such as max count, column count, camera and GIF display
 * are read from the launching Intent in onCreate, before the views and fragment that use them are
 * built. The grid's check callback and the pager's click listener both work on the grid adapter's
 * list of selected paths and update the confirm button's label and clickability. Confirm returns
 * the selected paths under SELECTED_PHOTOS with RESULT_OK, and a camera capture returns its path
 * under KEY_TAKE_PHOTOS with result code 250.
 */
package com.renrorio.huijia.utils.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.photopicker.entity.Photo;
import com.renrorio.huijia.utils.photopicker.event.OnImagePagerClickListener;
import com.renrorio.huijia.utils.photopicker.event.OnItemCheckListener;
import com.renrorio.huijia.utils.photopicker.fragment.ImagePagerFragment;
import com.renrorio.huijia.utils.photopicker.fragment.PhotoPickerFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity  extends AppCompatActivity implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvConfirm;
    private PhotoPickerFragment pickerFragment;
    private ImagePagerFragment imagePagerFragment;
    /**
     * These defaults match the Intent defaults in initData; maxCount caps the selection, and a
     * value of 1 or less switches the check callback to single selection.
     */
    private int maxCount = 9;
    private int columnNumber = 3;
    private boolean showGif = false;
    private boolean showCamera = true;
    private boolean previewEnabled = true;
    private ArrayList<String> originalPhotos = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Order matters: initData must fill the options before addFragment passes them to the
        // fragment, and initView must find the buttons before addFragment and initListener use
        // them.
        initData();
        initView();
        addFragment();
        initListener();
    }

    private void initData() {
        showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        columnNumber = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
    }

    private void initView() {
        this.tvCancel = (TextView) findViewById(R.id.tv_cancel);
        this.tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void addFragment() {
        // Looking the fragment up by tag reuses one the fragment manager restored after a
        // recreation instead of adding a second copy.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment
                    .newInstance(showCamera, showGif, previewEnabled, columnNumber, maxCount, originalPhotos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // Runs the commit immediately so the fragment is attached before its grid adapter is
            // read below.
            getSupportFragmentManager().executePendingTransactions();
        }
        List<String> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
        // Sets the initial button state; for example, 2 restored selections with maxCount 9 give a
        // clickable button showing 2/9.
        changeConfirmButtonStatus(photos != null && photos.size() > 0, photos != null ? photos.size() : 0);
    }

    private void initListener() {
        this.tvCancel.setOnClickListener(this);
        this.tvConfirm.setOnClickListener(this);

        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, final int selectedItemCount) {

                boolean enable = true;
                // A count above maxCount leaves the button unchanged, so with maxCount 9 a tenth
                // check keeps it at 9/9.
                if (selectedItemCount <= maxCount) {
                    changeConfirmButtonStatus(selectedItemCount > 0, selectedItemCount);
                }

                if (maxCount <= 1) {
                    // single selection: drop the previous choice
                    List<String> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                    // Only a tap on a photo not yet in the list clears it, and this branch returns
                    // true in both cases.
                    if (!photos.contains(photo.getPath())) {
                        photos.clear();
                        pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                    }
                    return true;
                }

                // Reached only when maxCount is at least 2; after the toast, false reports the
                // check as refused.
                if (selectedItemCount > maxCount) {
                    Toast toast = Toast.makeText(getActivity(),
                            getString(R.string.photo_picker_over_max_count_tips, maxCount), Toast.LENGTH_LONG);
                    VdsAgent.showToast(toast);
                    enable = false;
                }
                return enable;
            }
        });
    }

    /**
     * change done button's status
     */
    private void changeConfirmButtonStatus(boolean enable, int count) {
        // The disabled state shows half alpha and the label without a count.
        tvConfirm.setClickable(enable);
        tvConfirm.setAlpha(enable?1.0f : 0.5f);
        tvConfirm.setText(enable ? "完成(" + count + "/" + maxCount + ")" : "完成");
    }



    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_cancel: {
                // Calls the superclass back handling directly: a pager fragment on the back stack
                // is popped, otherwise the activity finishes.
                super.onBackPressed();
                break;
            }
            case R.id.tv_confirm: {
                Intent intent = new Intent();
                // putStringArrayListExtra needs an ArrayList, so the adapter's list is cast to
                // one.
                ArrayList<String> selectedPhotos = (ArrayList<String>) getSelectedPhotos();
                intent.putStringArrayListExtra("SELECTED_PHOTOS", selectedPhotos);
                setResult(RESULT_OK, intent);
                finish();
            }
            default:
                break;
        }
    }

    /**
     * 拍照的回调
     */
    public void takeCameraOk(String path) {
        // An empty path only shows a toast and keeps the picker open.
        if (StringUtil.isEmpty(path)) {
            ToastTip.show("照片拍摄不成功，请重新拍摄");
        }else {
            Intent intent = new Intent();
            intent.putExtra("KEY_TAKE_PHOTOS", path);
            setResult(250, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void addImagePagerFragment(ImagePagerFragment imagePagerFragment) {
        this.imagePagerFragment = imagePagerFragment;
        this.imagePagerFragment.setOnImagePagerClickListener(new OnPhotoImagePagerClickListener());
        // The back-stack entry lets back or cancel return from the preview to the grid.
        getSupportFragmentManager()
                .beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, this.imagePagerFragment)
                .addToBackStack(null)
                .commit();
    }

    public List<String> getSelectedPhotos() {
        return pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
    }

    /**
     * Toggles the previewed photo in the grid adapter's selection within maxCount, then syncs the
     * clicked view, the grid and the confirm button.
     */
    class OnPhotoImagePagerClickListener implements OnImagePagerClickListener {

        @Override
        public void onClick(View view, String photo) {

            List<String> photos =  getSelectedPhotos();
            if (photos == null) {
                photos = new ArrayList<>();
            }
            if (photos.contains(photo)) {
                photos.remove(photo);
            } else if(photos.size() >= maxCount) {
                Toast toast = Toast.makeText(getActivity(),
                        getString(R.string.photo_picker_over_max_count_tips, maxCount), Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            }else {
                photos.add(photo);
            }

            view.setSelected(photos.contains(photo));
            // Writing the list back also stores the new list created above when the adapter
            // returned null.
            pickerFragment.getPhotoGridAdapter().setSelectedPhotos(photos);
            pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
            List<String> photoList = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
            changeConfirmButtonStatus(photoList != null && photoList.size() > 0, photoList != null ? photoList.size() : 0);
        }

    }

    /**
     * Gives the inner and anonymous classes a typed reference to the activity for building toasts.
     */
    public PhotoPickerActivity getActivity() {
        return this;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }
}
