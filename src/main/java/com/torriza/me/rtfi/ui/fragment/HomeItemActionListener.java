package com.torriza.me.rtfi.ui.fragment;

import android.view.View;

import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.adapter.TodoAdapter;

final class HomeItemActionListener implements TodoAdapter.OnTodoClickListener {

    private final HomeFragment fragment;

    private HomeItemActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static TodoAdapter.OnTodoClickListener create(HomeFragment fragment) {
        return new HomeItemActionListener(fragment);
    }

    @Override
    public void onTodoClick(View view, Todo todo) {
        fragment.markTodoDone(view, todo);
    }
}
