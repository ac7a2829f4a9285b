package com.torriza.me.rtfi.ui.adapter;

import android.view.View;

import com.torriza.me.rtfi.model.Todo;

final class TodoDoneClickListener implements View.OnClickListener{
  private final TodoAdapter adapter;
  private final Todo todo;
  private final int position;

  private TodoDoneClickListener(TodoAdapter adapter, Todo todo, int position) {
    this.adapter = adapter;
    this.todo = todo;
    this.position = position;
  }

  public static View.OnClickListener create(TodoAdapter adapter, Todo todo, int position) {
    return new TodoDoneClickListener(adapter, todo, position);
  }

  @Override public void onClick(View v) {
    adapter.completeTodo(todo, position, v);
  }
}
