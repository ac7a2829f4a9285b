package com.torriza.me.rtfi.view;

import com.torriza.me.architect.view.MvpView;
import com.torriza.me.rtfi.model.Todo;

import java.util.List;

public interface TodoListView extends MvpView {
    void showTodos(List<Todo> todos);
    void showMessage(String message);
}
