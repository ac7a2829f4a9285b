package com.torriza.me.rtfi.holder;

import com.torriza.me.rtfi.model.Todo;

public class TodoDraftHolder {
    private Todo todo;

    public void setTodo(Todo todo) {
        this.todo = todo;
    }
}
