/*
 * Shows the paths from the "filepaths" extra as a three-column grid whose adapter records the
 * selected positions, and passes the user's choice back only through the private "deleteEvidence"
 * SharedPreferences. Each of the three buttons writes some of the keys shouldDeleteEvidence,
 * isDeleteAll and evidencesPos with one shared editor, applies it and finishes.
 */
package com.android.melvodor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.EvidenceDeleteAdapter;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.Collections;

public class DeleteEvidenceActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the "filepaths" extra; getStringArrayListExtra returns null when
     * that extra is absent, and that value reaches the adapter and the size check in the delete
     * handler.
     */
    ArrayList<String> filepath=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_evidence);

        Button btnCancel=findViewById(R.id.btn_cancel);
        Button btnDelete=findViewById(R.id.btn_delete);
        Button btnDeleteAll=findViewById(R.id.btn_delete_all);

        Intent intent=getIntent();
        intent.getIntExtra("position",0);
        filepath=intent.getStringArrayListExtra("filepaths");

        EvidenceDeleteAdapter evidenceDeleteAdapter=new EvidenceDeleteAdapter(this,filepath);
        RecyclerView rv = findViewById(R.id.evidence_recylerView);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(this,3));
        rv.setAdapter(evidenceDeleteAdapter);

        SharedPreferences sharedPreferences = getSharedPreferences("deleteEvidence", MODE_PRIVATE);
        // One editor serves all three listeners; apply() saves the changes to memory at once and
        // writes them to disk in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("shouldDeleteEvidence",false);
                // Cancel resets the positions to an empty string and both flags to false, so no
                // selection saved by an earlier visit is left in the preferences.
                editor.putString("evidencesPos","");
                editor.putBoolean("isDeleteAll",false);

                editor.apply();

                finish();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> positionList = evidenceDeleteAdapter.selectedEvidencePosList;
                // Sorts the adapter's own list in place, highest index first; for example,
                // selections 1, 4 and 2 are stored below as "4,2,1," with a trailing comma.
                Collections.sort(positionList, Collections.reverseOrder());
                editor.putBoolean("shouldDeleteEvidence",true);
                // When every path is selected, isDeleteAll is also set; finish() does not return,
                // so evidencesPos is still built and saved after this block.
                if(filepath.size()==positionList.size()){
                    editor.putBoolean("isDeleteAll",true);
                    editor.apply();
                    finish();
                }
                StringBuilder pos = new StringBuilder();
                for (int i = 0; i < positionList.size(); i++) {
                    pos.append(positionList.get(i));
                    pos.append(",");
                }
                editor.putString("evidencesPos",pos.toString());
                editor.apply();
                finish();
            }
        });
        btnDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> positionList = evidenceDeleteAdapter.selectedEvidencePosList;
                editor.putBoolean("shouldDeleteEvidence",true);
                editor.putBoolean("isDeleteAll",true);
                editor.apply();
                finish();
            }
        });
    }
}
