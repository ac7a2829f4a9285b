package com.torriza.me.rtfi.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.architect.presenter.Presenter;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.base.fragment.BaseRecyclerViewMvpFragment;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.ItemRemoveEvent;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.holder.TodoDraftHolder;
import com.torriza.me.rtfi.holder.TodoEditHolder;
import com.torriza.me.rtfi.holder.TodoStore;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.presenter.TodoListPresenter;
import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.ui.adapter.ItemTouchCallback;
import com.torriza.me.rtfi.ui.adapter.TodoAdapter;
import com.torriza.me.rtfi.util.AnalyticsUtil;
import com.torriza.me.rtfi.util.DisplayUtils;
import com.torriza.me.rtfi.util.ThemeSettings;
import com.torriza.me.rtfi.view.TodoListView;
import com.torriza.me.rtfi.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseRecyclerViewMvpFragment implements TodoListView {

    public enum ListType {
        TODO,
        DONE
    }

    private RelativeLayout emptyView;
    private TextView emptyText;
    private ImageView emptyImage;
    private TodoAdapter adapter;
    /**
     * Every event handler and view update below branches on this value.
     */
    private ListType listType;
    private ItemTouchCallback swipeCallback;
    /**
     * Created once, on the first showTodos call, together with swipeCallback.
     */
    private android.support.v7.widget.helper.ItemTouchHelper touchHelper;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public static HomeFragment newInstance(ListType type) {
        HomeFragment fragment = new HomeFragment();
        if (type == ListType.DONE) {
            fragment.listType = ListType.DONE;
        } else {
            fragment.listType = ListType.TODO;
        }
        // Kept in the arguments, so a fragment the system recreates gets it back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putSerializable("listType", fragment.listType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register here is paired with unregister in onDestroy. Keep both ends matched so the
        // handlers below stay active across the whole fragment lifetime.
        InstanceHolder.getInstance().register(this);
        listType = (ListType) getArguments().getSerializable("listType");
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the bus, so events posted after destruction no longer reach
        // its handlers.
        InstanceHolder.getInstance().unregister(this);
    }

    private void initAdapter() {
        // If listType is null, this switch throws NullPointerException. newInstance always sets
        // it in the arguments.
        switch (listType) {
            case DONE:
                adapter = new TodoAdapter(ContextHolder.getContext(), true);
                break;
            case TODO:
                adapter = new TodoAdapter(ContextHolder.getContext(), false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews(View rootView) {
        emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
        // A click on an item is routed through HomeItemActionListener to markTodoDone.
        adapter.setClickListener(HomeItemActionListener.create(this));
        adapter.setRemoveListener(new TodoAdapter.OnTodoRemoveListener() {
            @Override
            public void onItemRemoved(int position) {
                // Only the removal of the first row of the open list posts ItemRemoveEvent.
                if (listType == ListType.TODO && position == 0) {
                    InstanceHolder.getInstance().post(new ItemRemoveEvent());
                }

                // The count is read after the removal, so removing the last row switches to the
                // empty view.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    updateEmptyState(listType);
                }

                // The snackbar is anchored on the activity's floating button, so the host must be
                // a MainActivity.
                Snackbar.make(((MainActivity) getActivity()).getFab(), ContextHolder.getString(R.string.delete)
                        , Snackbar.LENGTH_LONG).show();
            }
        });
        // A one-column vertical grid that is not reversed, with 2dp of spacing between rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                1, GridLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(2.0F)));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The floating button comes back whenever scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((MainActivity) getActivity()).getFab().show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so dy 5 always hides the button, dy -5 hides it only
                // when it is shown, and dy 0 does nothing.
                if (dy > 0 || dy < 0 && ((MainActivity) getActivity()).getFab().isShown()) {
                    ((MainActivity) getActivity()).getFab().hide();
                }
            }
        });
    }

    void markTodoDone(final View v, final Todo item) {
        AnalyticsUtil.trackComplete("应用内");
        TodoDraftHolder todoDraft = new TodoDraftHolder();
        todoDraft.setTodo(item);
        InstanceHolder.getInstance().post(todoDraft);

        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            updateEmptyState(listType);
        }

        Snackbar.make(((MainActivity) getActivity()).getFab(), ContextHolder.getString(R.string.finish)
                , Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listType == ListType.TODO) {
            ((TodoListPresenter) presenter).loadTodos(false);
        } else {
            ((TodoListPresenter) presenter).loadTodos(true);
        }
    }

    @com.squareup.otto.Subscribe
    public void onTodoCreate(TodoStore stored) {
        if (listType == ListType.TODO) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.GONE);
            }
            adapter.add(adapter.getItemCount(), stored.getTodo());
        }
    }

    /**
     * Only the done list reloads. The open list ignores this event.
     */
    @com.squareup.otto.Subscribe
    public void onDoneFromActivity(TodoDraftHolder event) {
        if (listType == ListType.DONE) {
            ((TodoListPresenter) presenter).loadTodos(true);
        }
    }

    /**
     * Both lists reload, each with its own flag.
     */
    @com.squareup.otto.Subscribe
    public void onDoneFromService(TodoEditHolder event) {
        if (listType == ListType.TODO) {
            ((TodoListPresenter) presenter).loadTodos(false);
        } else {
            ((TodoListPresenter) presenter).loadTodos(true);
        }
    }

    /**
     * Only calls the superclass; no reload happens on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showTodos(List<Todo> todos) {
        // A snapshot: storing positions re-sorts the live results.
        todos = new ArrayList<>(todos);
        // An empty result shows the empty view and writes no positions.
        if (todos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            updateEmptyState(listType);
        } else {
            emptyView.setVisibility(View.GONE);
            if (listType == ListType.TODO) {
                // Positions not stored yet: save the current list order
                if (todos.get(0).getPosition() == -1) {
                    for (int i = 0; i < todos.size(); i++) {
                        TaskRepository.getInstance().updatePosition(todos.get(i), i);
                    }
                }
            } else {
                // In the done list every item is given position 0.
                for (int i = 0; i < todos.size(); i++) {
                    TaskRepository.getInstance().updatePosition(todos.get(i), 0);
                }
            }
        }
        // The adapter receives the copy made above, not the presenter's list.
        adapter.setItems(todos);
        // One touch helper for the fragment; attaching again only moves it to a new view.
        if (touchHelper == null) {
            swipeCallback = new ItemTouchCallback(adapter, listType);
            touchHelper = new android.support.v7.widget.helper.ItemTouchHelper(swipeCallback);
        }
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Both cases set their own text and image. The light-blue background and white text are
     * applied only outside the dark theme, which keeps the layout's own colours.
     */
    private void updateEmptyState(ListType type) {
        switch (type) {
            case DONE:
                emptyText.setText(ContextHolder.getString(R.string.no_done));
                emptyImage.setImageResource(R.drawable.ic_done);
                if (!ThemeSettings.isDarkTheme()) {
                    emptyView.setBackgroundColor(ContextHolder.getColor(R.color.colorLightBlue));
                    emptyText.setTextColor(ContextHolder.getColor(android.R.color.white));
                }
                break;
            case TODO:
                emptyText.setText(ContextHolder.getString(R.string.welcome));
                emptyImage.setImageResource(R.drawable.ic_none);
                if (!ThemeSettings.isDarkTheme()) {
                    emptyView.setBackgroundColor(ContextHolder.getColor(R.color.colorLightBlue));
                    emptyText.setTextColor(ContextHolder.getColor(android.R.color.white));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Anchored on the list itself, unlike the other snackbars, which use the floating button.
     */
    @Override
    public void showMessage(String message) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Public factory that createPresenter calls for each new presenter.
     */
    public TodoListPresenter newPresenter() {
        return new TodoListPresenter();
    }

}
