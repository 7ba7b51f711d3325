package com.renrorio.huijia.utils.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builder that starts PhotoPickerActivity for a result. The options travel as the extras that
 * PhotoPickerActivity reads; the chosen paths come back under "SELECTED_PHOTOS" (RESULT_OK) or a
 * camera shot under "KEY_TAKE_PHOTOS" (result 250).
 */
public class PhotoPicker {

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private Bundle mOptions = new Bundle();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mOptions.putInt("MAX_COUNT", photoCount);
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            mOptions.putInt("column", columnCount);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mOptions.putBoolean("SHOW_GIF", showGif);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mOptions.putBoolean("SHOW_CAMERA", showCamera);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mOptions.putBoolean("PREVIEW_ENABLED", previewEnabled);
            return this;
        }

        /**
         * Paths already chosen; they start checked in the grid.
         */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            mOptions.putStringArrayList("ORIGINAL_PHOTOS", selected);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtras(mOptions);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
