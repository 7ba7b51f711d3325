/*
 * Builds the picker grid. onCreate reads the options from the arguments, makes the adapter with
 * the preselected paths and fills it from the media store. onCreateView only wraps that adapter in
 * a RecyclerView with a GridLayoutManager. The adapter owns the picture list and the chosen paths,
 * and every check goes through OnItemCheckListener, which sees the count the selection would reach
 * and can refuse it. A tap on a picture asks PhotoPickerActivity to show an ImagePagerFragment
 * over all paths. The camera cell starts the system camera, whose outcome returns in
 * onActivityResult and is passed to the activity.
 */
package com.renrorio.huijia.utils.photopicker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.photopicker.PhotoPickerActivity;
import com.renrorio.huijia.utils.photopicker.entity.Photo;
import com.renrorio.huijia.utils.photopicker.event.OnItemCheckListener;
import com.renrorio.huijia.utils.photopicker.event.OnPhotoClickListener;
import com.renrorio.huijia.utils.photopicker.event.Selectable;
import com.renrorio.huijia.utils.photopicker.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures, newest first, with an optional camera cell in front. Each cell
 * has a check mark; tapping the picture opens the preview pager (or toggles it when preview is
 * off). A camera shot is handed to PhotoPickerActivity.takeCameraOk.
 */
public class PhotoPickerFragment extends Fragment {

    /**
     * Request code of the camera intent; onActivityResult ignores every other code.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private PhotoGridAdapter photoGridAdapter;
    private int column;
    private boolean showGif;
    /**
     * Where the camera was told to write its shot; set before the camera starts and read when its
     * result arrives, since the result handler gets no path of its own.
     */
    private String mCameraPath;

    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable,
                                                  int column, int maxCount, ArrayList<String> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean("camera", showCamera);
        args.putBoolean("gif", showGif);
        args.putBoolean("preview", previewEnable);
        args.putInt("column", column);
        args.putInt("count", maxCount);
        args.putStringArrayList("origin", originalPhotos);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        column = args.getInt("column");
        showGif = args.getBoolean("gif");
        // The adapter exists from onCreate on, since the activity asks for it right after adding
        // this fragment, before any view is made.
        photoGridAdapter = new PhotoGridAdapter(args.getBoolean("camera"), args.getBoolean("preview"),
                args.getStringArrayList("origin"));
        // The query runs synchronously on the main thread during onCreate, and the grid shows the
        // pictures found at that moment.
        photoGridAdapter.photos.addAll(queryPhotos());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        // The column count comes straight from the arguments and must be positive:
        // GridLayoutManager rejects fewer than one span, and cell sizing divides by it.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), column));
        recyclerView.setAdapter(photoGridAdapter);
        return recyclerView;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    /**
     * Image files of external storage, newest first; gifs only when showGif is set.
     */
    private List<Photo> queryPhotos() {
        List<Photo> photos = new ArrayList<>();
        // Only the file path (DATA) and MIME type columns are fetched, in that order, so indexes 0
        // and 1 below refer to them; DATE_ADDED descending puts the newest pictures first.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty grid rather than an error.
        if (cursor == null) {
            return photos;
        }
        while (cursor.moveToNext()) {
            // With showGif off, image/gif rows are skipped; a row whose type is null is kept,
            // because equals on the constant string handles null.
            if (showGif || !"image/gif".equals(cursor.getString(1))) {
                photos.add(new Photo(cursor.getString(0)));
            }
        }
        cursor.close();
        return photos;
    }

    private void openCamera() {
        // The shot goes into the app's external pictures directory under a name built from the
        // current time in milliseconds.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        mCameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request is handled here, and any result code but RESULT_OK, a cancel
        // included, sends the empty string instead of mCameraPath.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // An empty path makes the activity ask for another shot.
            ((PhotoPickerActivity) getActivity()).takeCameraOk(resultCode == Activity.RESULT_OK ? mCameraPath : "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Check mark that shows the selected state of its view.
     */
    static StateListDrawable checkDrawable(Context context) {
        // States match in the order they were added, so the selected state must come before the
        // empty catch-all, which matches every view.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected},
                context.getResources().getDrawable(android.R.drawable.checkbox_on_background));
        drawable.addState(new int[]{}, context.getResources().getDrawable(android.R.drawable.checkbox_off_background));
        return drawable;
    }

    /**
     * Cells of the grid; keeps the chosen paths. A check that the OnItemCheckListener refuses is
     * not applied.
     */
    public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>
            implements Selectable, OnPhotoClickListener {

        /**
         * Pictures in query order; the camera cell is not in this list, so adapter positions are
         * shifted by one while it is shown.
         */
        private List<Photo> photos = new ArrayList<>();
        /**
         * When originalPhotos is non-null, that list object becomes the selection itself, and
         * toggles change it in place.
         */
        private ArrayList<String> selectedPhotos;
        private boolean showCamera;
        private boolean previewEnable;
        private OnItemCheckListener onItemCheckListener;

        PhotoGridAdapter(boolean showCamera, boolean previewEnable, ArrayList<String> originalPhotos) {
            this.showCamera = showCamera;
            this.previewEnable = previewEnable;
            selectedPhotos = originalPhotos == null ? new ArrayList<String>() : originalPhotos;
        }

        public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
            this.onItemCheckListener = onItemCheckListener;
        }

        public List<String> getSelectedPhotos() {
            return selectedPhotos;
        }

        public void setSelectedPhotos(List<String> photos) {
            // Replaces the selection with a copy; no cells are redrawn here, so the grid shows the
            // change only after a notify call.
            selectedPhotos = new ArrayList<>(photos);
        }

        @Override
        public boolean isSelected(Photo photo) {
            return selectedPhotos.contains(photo.getPath());
        }

        @Override
        public void clearSelection() {
            selectedPhotos.clear();
        }

        @Override
        public void toggleSelection(Photo photo) {
            // remove returns false when the path was absent, which is the cue to add it; paths
            // compare with equals, so the same file must be named by an identical string.
            if (!selectedPhotos.remove(photo.getPath())) {
                selectedPhotos.add(photo.getPath());
            }
        }

        @Override
        public int getSelectedItemCount() {
            return selectedPhotos.size();
        }

        @Override
        public int getItemCount() {
            // The camera cell adds one item at position 0, so 20 pictures give 21 items.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Cells are square and sized from the screen width, not the RecyclerView's; on a
            // 1080-pixel screen with 3 columns each cell is 360 by 360.
            int size = context.getResources().getDisplayMetrics().widthPixels / column;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            int gap = DensityUtil.dip2px(context, 1);
            // A 1 dp padding on each side leaves a 2 dp gap between neighbouring pictures.
            cell.setPadding(gap, gap, gap, gap);
            ImageView ivPhoto = new ImageView(context);
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(ivPhoto, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView ivCheck = new ImageView(context);
            ivCheck.setImageDrawable(checkDrawable(context));
            cell.addView(ivCheck, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            return new PhotoViewHolder(cell, ivPhoto, ivCheck);
        }

        @Override
        public void onBindViewHolder(final PhotoViewHolder holder, int position) {
            // Holders are reused across positions, so each branch resets the scale type, check
            // visibility and click listeners that the other branch may have set.
            if (showCamera && position == 0) {
                holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
                holder.ivPhoto.setImageResource(android.R.drawable.ic_menu_camera);
                holder.ivCheck.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openCamera();
                    }
                });
                return;
            }
            // Taking off the camera offset maps the adapter position to the photos index; with the
            // camera shown, position 3 is photos.get(2).
            final Photo photo = photos.get(position - (showCamera ? 1 : 0));
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (AndroidLifecycleUtils.canLoadImage(PhotoPickerFragment.this)) {
                ImageLoaderUtils.mImageLoader.displayImage("file://" + photo.getPath(), holder.ivPhoto, ImageLoaderUtils.mOptions);
            }
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setSelected(isSelected(photo));
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time, not at bind time, because items can
                    // shift after binding.
                    check(holder.getAdapterPosition(), photo);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A bare onClick would be looked up in the anonymous listener, which has only
                    // onClick(View), so the call names the adapter.
                    PhotoGridAdapter.this.onClick(v, holder.getAdapterPosition(), showCamera);
                }
            });
        }

        private void check(int position, Photo photo) {
            // count is the selection size after the toggle would happen: with 3 chosen, checking a
            // new picture passes 4 and unchecking one passes 2.
            int count = isSelected(photo) ? getSelectedItemCount() - 1 : getSelectedItemCount() + 1;
            // With no listener every toggle is applied, and only an accepted toggle redraws its
            // cell.
            if (onItemCheckListener == null || onItemCheckListener.onItemCheck(position, photo, count)) {
                toggleSelection(photo);
                notifyItemChanged(position);
            }
        }

        /**
         * A tap on a picture: the preview pager over all pictures at this one, or a check when
         * preview is off.
         */
        @Override
        public void onClick(View parent, int position, boolean showCameraInGridView) {
            // The incoming position includes the camera cell, so one is taken off to index photos,
            // while check still gets the adapter position for notifyItemChanged.
            int index = showCameraInGridView ? position - 1 : position;
            if (!previewEnable) {
                check(position, photos.get(index));
                return;
            }
            // The pager gets a fresh list of every picture path, not only the chosen ones, and
            // opens at index.
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : photos) {
                paths.add(photo.getPath());
            }
            ((PhotoPickerActivity) getActivity()).addImagePagerFragment(ImagePagerFragment.newInstance(paths, index));
        }

        /**
         * Keeps the two image views made in onCreateViewHolder, so binding needs no view lookups.
         */
        class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPhoto;
            ImageView ivCheck;

            PhotoViewHolder(View itemView, ImageView ivPhoto, ImageView ivCheck) {
                super(itemView);
                this.ivPhoto = ivPhoto;
                this.ivCheck = ivCheck;
            }
        }
    }
}
