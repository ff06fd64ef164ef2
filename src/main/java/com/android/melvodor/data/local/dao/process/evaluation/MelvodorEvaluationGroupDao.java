/*
 * Room access to the EvaluationGroup table alone: replace-on-conflict inserts, a delete of all
 * rows, and reads as LiveData, a direct row or a paged list.
 */
package com.android.melvodor.data.local.dao.process.evaluation;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;

import java.util.List;

@Dao
public interface MelvodorEvaluationGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EvaluationGroup todo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<EvaluationGroup> todo);

    @Query("DELETE FROM EvaluationGroup")
    void deleteAll();

    /**
     * Room re-runs this LiveData query whenever the EvaluationGroup table changes.
     */
    @Query("SELECT * from EvaluationGroup ORDER BY groupId ASC")
    LiveData<List<EvaluationGroup>> getAll();

    @Query("SELECT * FROM EvaluationGroup WHERE groupId = :groupId")
    public abstract LiveData<EvaluationGroup> getEvaluationById(long groupId);

    @Query("SELECT * FROM EvaluationGroup WHERE groupId = :groupId")
    public abstract EvaluationGroup getEvaluationByIdSychronous(long groupId);

    /**
     * The inner join keeps only groups with at least one active evaluation, and the GROUP BY
     * returns each groupCode once.
     */
    @Query("SELECT * FROM EvaluationGroup INNER JOIN Evaluation ON Evaluation.groupCode = EvaluationGroup.groupCode AND Evaluation.isActive=1 group by EvaluationGroup.groupCode order by Evaluation.evaluationId desc")
    public abstract DataSource.Factory<Integer, EvaluationGroup> getRequiredEvaluationGroups();


}
