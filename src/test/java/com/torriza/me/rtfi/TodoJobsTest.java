package com.torriza.me.rtfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.activity.MainActivity;

import org.junit.Test;

import java.util.List;

public class TodoJobsTest extends AppTestCase {

    @Test
    public void createStoresTodoWithChosenCubeAndEmptyNameIsRequired() {
        MainActivity main = launchMain();
        MaterialDialog empty = createTodo(main, "", 2);
        EditText name = (EditText) empty.getCustomView().findViewById(R.id.edit_name);
        assertEquals(main.getString(R.string.error_required), name.getError().toString());
        assertTrue(empty.isShowing());
        assertEquals(0, TaskRepository.getInstance().findAllTodos().size());
        empty.dismiss();

        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        List<Todo> todos = TaskRepository.getInstance().findTodosByDone(false);
        assertEquals(2, todos.size());
        assertEquals("monster", todos.get(0).getCube().getThumbName());
        assertEquals("cat", todos.get(1).getCube().getThumbName());
    }
}
