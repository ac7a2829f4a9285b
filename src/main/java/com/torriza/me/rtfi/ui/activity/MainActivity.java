package com.torriza.me.rtfi.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.analytics.sdk.core.AnalyticsAgent;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.base.activity.TranslucentActivity;
import com.torriza.me.rtfi.data.DayTaskManager;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.holder.TodoStore;
import com.torriza.me.rtfi.migration.TaskNames;
import com.torriza.me.rtfi.model.Cube;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.service.CubeFlowService;
import com.torriza.me.rtfi.ui.adapter.CubeAdapter;
import com.torriza.me.rtfi.ui.fragment.AnalysisFragment;
import com.torriza.me.rtfi.ui.fragment.HomeFragment;
import com.torriza.me.rtfi.util.AnalyticsUtil;
import com.torriza.me.rtfi.util.DateUtil;
import com.torriza.me.rtfi.util.ThemeSettings;
import com.torriza.me.rtfi.widget.SpacingItemDecoration;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class MainActivity extends TranslucentActivity {

    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.background)
    ImageView backgroundImage;
    // Fragments.
    private HomeFragment todoFragment;
    private HomeFragment doneFragment;
    /**
     * Cube choices shown in the create dialog, one per task name, filled once by initCubes.
     */
    private List<Cube> cubes = new ArrayList<>();
    private Cube cube;
    private FragmentManager fragmentManager;
    /**
     * Colour for each cube by index, matched to TaskNames.names. The array holds ten entries, so
     * there can be at most ten names.
     */
    private int[] cubeColors = {
            R.color.colorChick,
            R.color.colorSeed,
            R.color.colorPanda,
            R.color.colorElk,
            R.color.colorJellyFish,
            R.color.colorPanther,
            R.color.colorEccentric,
            R.color.colorBat,
            R.color.colorRobot,
            R.color.md_divider_white
    };
    // Widget.
    private CubeAdapter cubeAdapter;
    // EditText.
    private EditText nameEdit;


    @Override protected void onCreate(Bundle savedInstanceState) {
        // register event bus.
        InstanceHolder.getInstance().register(this);

        // Bus registration happens before super.onCreate, so this activity is already a subscriber
        // during any setup the base class does there.
        super.onCreate(savedInstanceState);
        AnalyticsAgent
            .getInstance()
            .start(getApplicationContext());

        DayTaskManager.getInstance().init();
        fragmentManager = getSupportFragmentManager();
        // Both list pages are HomeFragment instances, told apart only by their ListType.
        todoFragment = HomeFragment.newInstance(HomeFragment.ListType.TODO);
        doneFragment = HomeFragment.newInstance(HomeFragment.ListType.DONE);

        setupViewPager(viewPager);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle, so the tabs
        // follow the order in which fragments were added.
        tabLayout.setupWithViewPager(viewPager);

        // start service.
        CubeFlowService.start(this);

        // request for permission
        AndPermission
            .with(this)
            .requestCode(100)
            .permission(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .rationale(this::showPermissionDialog)
            .send();
    }

    /**
     * AndPermission calls this when a rationale should be shown before asking again. It just shows
     * the library's stock rationale dialog.
     */
    void showPermissionDialog(int requestCode, Rationale rationale) {
        AndPermission.rationaleDialog(this, rationale).show();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Stops the analytics session started in onCreate, using the same application context.
        AnalyticsAgent
            .getInstance()
            .stop(getApplicationContext());

        // un-register event bus.
        InstanceHolder.getInstance().unregister(this);
    }

    @Override protected void initLayout() {
        setContentView(R.layout.activity_main);

        // initCubes appends to cubes without clearing the list first, so a second call would
        // duplicate every cube.
        initCubes();
    }

    @Override protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override protected void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override protected void applyTheme() {
        super.applyTheme();

        // The transparent expanded title keeps the title hidden while the header image is fully
        // shown.
        toolbarLayout.setExpandedTitleColor(ContextHolder.getColor(android.R.color.transparent));

        // background
        if (ThemeSettings.isDarkTheme()) {
            backgroundImage.setBackgroundResource(R.drawable.background_night);
        } else {
            backgroundImage.setBackgroundResource(R.drawable.background);
        }
    }

    public void setCube(Cube cube) {
        this.cube = cube;
    }

    /**
     * Walks the adapter's cubes and calls setCube for each chosen one, so the last chosen cube
     * wins; if none is chosen, the cube set earlier by toggleCube is kept. The returned object is
     * the shared list entry, and it gets a fresh random id on every call.
     */
    public Cube getCube() {
        Observable.from(cubeAdapter.getCubes())
                .filter(Cube::isChosen)
                .forEach(this::setCube);

        cube.setId(UUID.randomUUID().toString());
        return cube;
    }

    /**
     * Hides the button while the dialog is up. The dismiss listener shows it again however the
     * dialog closes.
     */
    @OnClick(R.id.fab) void createTodo() {
        fab.hide();

        // getCube reads from this adapter, so it has to be assigned before the create button can
        // be tapped.
        cubeAdapter = new CubeAdapter(this);
        cubeAdapter.setItems(cubes);
        cubeAdapter.setOnCubeClickListener(this::toggleCube);

        // autoDismiss(false) keeps the dialog open after the positive button, so an empty name can
        // show its error in place. The success branch dismisses the dialog explicitly.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(ContextHolder.getString(R.string.create_todo))
                .customView(R.layout.dialog_create_todo, false)
                .positiveText(ContextHolder.getString(R.string.create))
                .dismissListener(this::showFab)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // if name is empty, show error.
                        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                            // Empty means zero characters: a name made only of spaces passes this
                            // check and is saved.
                            nameEdit.setError(ContextHolder.getString(R.string.error_required));
                        } else {
                            // try to insert todo.
                            Todo todo = new Todo();
                            todo.setId(UUID.randomUUID().toString());
                            todo.setName(nameEdit.getText().toString());
                            todo.setIsDone(false);
                            todo.setCube(getCube());
                            todo.setPosition(-1);
                            todo.setCreateDate(System.currentTimeMillis());

                            TaskRepository.getInstance().insertTodo(todo);

                            // dismiss.
                            dialog.dismiss();

                            // post todo store event.
                            TodoStore event = new TodoStore();
                            event.setTodo(todo);
                            InstanceHolder.getInstance().post(event);

                            // save task data.
                            DayTaskManager.getInstance()
                                    .incrementTotalCount(DateUtil.getCurrentDate());

                            // collect todo-add data.
                            AnalyticsUtil.trackClick("创建");
                            // report which cube was used
                            JSONObject object = new JSONObject();
                            try {
                                // Records the cube's thumb name as the event property, so usage
                                // can be counted per cube.
                                object.put("名称" , todo.getCube().getThumbName());
                                AnalyticsAgent
                                    .getInstance()
                                    .trackEvent(ContextHolder.getContext(), "使用", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).build();

        // init widget.
        CardView editCard = (CardView) dialog.getCustomView().findViewById(R.id.edit_card);
        RecyclerView cubeRecycler = (RecyclerView) dialog.getCustomView()
                .findViewById(R.id.cube_recycler);
        // Kept in a field because the positive callback reads the name from it. Each new dialog
        // replaces it.
        nameEdit = (EditText) dialog.getCustomView().findViewById(R.id.edit_name);

        if (ThemeSettings.isDarkTheme()) {
            editCard.setCardBackgroundColor(
                    ContextHolder.getColor(R.color.colorDialogBackgroundDark));
        }

        cubeRecycler.setHasFixedSize(true);
        // One span with horizontal orientation lays the cubes out as a single scrolling row.
        cubeRecycler.setLayoutManager(new GridLayoutManager(this, 1,
                LinearLayoutManager.HORIZONTAL, false));
        cubeRecycler.addItemDecoration(new SpacingItemDecoration(16));
        cubeRecycler.setAdapter(cubeAdapter);

        dialog.show();
    }

    /**
     * Flips the tapped cube. The adapter has already cleared every flag, so it ends up the only one chosen.
     */
    void toggleCube(View view, Cube cube) {
        // Both branches call notifyDataSetChanged so the grid redraws with the new flag. The
        // tapped cube becomes the current cube even when it has just been unchosen.
        if (cube.isChosen()) {
            cube.setIsChosen(false);
            cubeAdapter.notifyDataSetChanged();
        } else {
            cube.setIsChosen(true);
            cubeAdapter.notifyDataSetChanged();
        }
        setCube(cube);
    }

    void showFab(DialogInterface dialog) {
        fab.show();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings:
                AnalyticsUtil.trackClick("设置");
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                // no-op
        }

        // Settings opens SettingsActivity, but every item, handled or not, still goes to super,
        // and super's result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void initCubes() {
        // Pairs the i-th task name with the i-th colour and preselects the first cube, so a dialog
        // starts with one cube chosen.
        for (int i = 0; i < TaskNames.names.length; i++) {
            Cube cube = new Cube();
            cube.setThumbName(TaskNames.names[i]);
            cube.setColorRes(cubeColors[i]);

            if (i == 0) {
                cube.setIsChosen(true);
            }

            cubes.add(cube);
        }
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager);
        adapter.addFragment(todoFragment, ContextHolder.getString(R.string.main_todo));
        adapter.addFragment(doneFragment, ContextHolder.getString(R.string.main_done));
        adapter.addFragment(new AnalysisFragment(), ContextHolder.getString(R.string.main_analysis));
        viewPager.setAdapter(adapter);
    }

    /**
     * Adapter for viewPager.
     */
    static class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists filled together by addFragment, so one position
         * indexes both.
         */
        private final List<Fragment> fragments =
                new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * Hands back the stored instance instead of creating a new one.
         */
        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
