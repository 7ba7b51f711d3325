/*
 * Shows a list of photo paths from the launching intent in a swipeable ImagePagerFragment, with a
 * title giving the position and total. It can optionally delete the shown photo. Deletion changes
 * the list held by the fragment, and finish returns that list as the activity result. Whether the
 * result comes from Cancel, deletion or Back, it is always RESULT_OK. onCreate must bind views
 * first, then read the extras, then build the fragment, then attach listeners, because each step
 * uses what the one before it set.
 */
package com.renrorio.huijia.utils.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.photopicker.fragment.ImagePagerFragment;
import com.renrorio.huijia.view.HJTextView;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class PhotoPagerActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_title)
    HJTextView tvTitle;
    @Bind(R.id.tv_delete)
    TextView tvDelete;

    private int currentPosition = 0;

    private List<String> paths;

    private ImagePagerFragment pagerFragment;
    private boolean showDelete = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Extras read: "photos" for the paths, "current_item" for the start page (default 0) and
        // "show_delete" for the delete button (default true).
        paths = getIntent().getStringArrayListExtra("photos");
        currentPosition = getIntent().getIntExtra("current_item", 0);
        showDelete = getIntent().getBooleanExtra("show_delete", true);
    }

    private void initView() {
        pagerFragment = ImagePagerFragment.newInstance(paths, currentPosition);
        // The transaction is added to the back stack, so the first Back press pops the fragment
        // instead of closing the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, pagerFragment)
                .addToBackStack(null)
                .commit();
        updateActionBarTitle();
        // The title is refreshed on every scroll callback, so it follows the page while the user
        // swipes.
        pagerFragment.getViewPager().addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        updateActionBarTitle();
                    }
                });
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_delete:
                deletePhotoPath();
                break;
        }
    }

    private void deletePhotoPath() {
        int index = pagerFragment.getCurrentItem();
        // Nothing happens when the pager's current item is not a valid index in the list.
        if (index < 0 || index >= pagerFragment.getPaths().size()) {
            return;
        }
        // Removes the path from the fragment's list, the same call finish uses to build its
        // result. The adapter is then told to redraw.
        pagerFragment.getPaths().remove(index);
        pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();
    }

    public void updateActionBarTitle() {
        // Passes the 1-based position and the count. The second item of five photos gives 2 and 5.
        tvTitle.setText(
                getString(
                        R.string.photo_picker_image_index,
                        pagerFragment.getViewPager().getCurrentItem() + 1,
                        pagerFragment.getPaths().size()));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The remaining paths are sent back under "SELECTED_PHOTOS".
        intent.putExtra(
                "SELECTED_PHOTOS",
                pagerFragment.getPaths());
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

}
