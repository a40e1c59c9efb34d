/*
 * Shows the instruction text from its layout under a toolbar titled Instruction, whose up arrow
 * closes the screen.
 */
package com.fennolor.english;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Tells how points are earned, from the instruction text resource.
 */
public class InstructionActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        toolbar = findViewById(R.id.toolBar);
        // getSupportActionBar in the next lines refers to this toolbar only after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Instruction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, and finishing returns to the screen below;
        // any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
