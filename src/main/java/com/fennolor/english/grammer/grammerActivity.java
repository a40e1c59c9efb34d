/*
 * Shows the grammar topics from the grammar_topics string array in a list. The whole array goes to
 * GrammarAdapter, which builds one numbered row per topic, and the toolbar's up arrow closes the
 * screen.
 */
package com.fennolor.english.grammer;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fennolor.english.R;

import app.grammar.GrammarAdapter;

/**
 * Lists the grammar topics, a number and a title a row.
 */
public class grammerActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the sentence screen's layout, which supplies the list_view and toolBar ids looked
        // up below.
        setContentView(R.layout.activity_sentence);
        listView = findViewById(R.id.list_view);
        // Row numbers are one-based: row 0 shows "1" beside the first topic, as
        // GrammarInstructionTest checks.
        listView.setAdapter(new GrammarAdapter(this, getResources().getStringArray(R.array.grammar_topics)));
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("English Grammar");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
