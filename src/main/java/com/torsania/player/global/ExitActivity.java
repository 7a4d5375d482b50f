/*
 * Activity whose only job is to end the app. It finishes itself as soon as it resumes, and its
 * onDestroy calls System.exit(0), so launching it terminates the whole process shortly after its
 * layout is set.
 */
package com.torsania.player.global;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsania.player.R;
import com.torsania.player.sdk.util.Logger;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("ExitActivity", "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("ExitActivity", "onResume: ");
        // Finishing here leads on to onStop and onDestroy, where the process exits.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("ExitActivity", "onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("ExitActivity", "onDestroy: ");
        //销毁后结束整个进程
        System.exit(0);
    }
}
