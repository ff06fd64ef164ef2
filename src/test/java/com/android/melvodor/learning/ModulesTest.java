package com.android.melvodor.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.model.ModuleChapterCommentRequest;
import com.android.melvodor.model.WowLowCaptureRequest;
import com.android.melvodor.viewmodel.modules.ModulesViewModel;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs 28-30 (modules and chapters) through ModulesViewModel, ModuleRepository, Room, the workers and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    private static final long MODULE = 91;
    private static final long GREETING = 92;

    private ModulesViewModel modules() {
        ModulesViewModel modules = new ModulesViewModel(RuntimeEnvironment.getApplication());
        modules.initVieModel();
        return modules;
    }

    /** What the chapter list screen does: the module's details from the server into Room. */
    private static void storeDetails(ModulesViewModel modules, Module module) {
        Rx.complete(modules.insertOrUpdateModuleChapters(module, true));
    }

    @Test
    public void assignedModuleAndItsChaptersAreListedFromRoom() {
        SignIn.as("asha@acme.example", "asha-pass-1");
        ModulesViewModel modules = modules();
        ModuleResponse response = modules.fetchAssignedModules().blockingGet();
        for (Module module : response.modules) {
            module.isAssigned = true;
        }
        Rx.complete(modules.updateModulesList(response.moduleIds, response.modules, false));

        List<ModuleWithUser> list = Rx.firstPage(modules.getAssignedModulesList("%%"));
        assertEquals(1, list.size());
        assertEquals("Customer service basics", list.get(0).module.moduleName);
        storeDetails(modules, modules.getAssignedModuleDetails(MODULE).blockingGet());
        List<ModuleChapter> chapters = Rx.firstPage(modules.getModuleChapterListByModuleIdpagedList(MODULE, "%%", 0));
        assertEquals(2, chapters.size());
        assertEquals("Greeting", chapters.get(0).chapterName);
        assertEquals("Quiz", chapters.get(1).chapterName);
    }

    @Test
    public void ratingAndCommentingOnAChapterReachTheServer() {
        SignIn.as("asha@acme.example", "asha-pass-1");
        ModulesViewModel modules = modules();
        storeDetails(modules, modules.getAssignedModuleDetails(MODULE).blockingGet());
        ModuleChapter greeting = modules.getModuleChapterByIdFlowable(GREETING).blockingFirst();
        assertFalse(greeting.isCompleted);

        WowLowCaptureRequest wow = new WowLowCaptureRequest();
        wow.moduleId = MODULE;
        wow.chapterId = GREETING;
        wow.isWow = true;
        wow.requestType = 51;
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, Legacy.send(wow));
        storeDetails(modules, modules.getAssignedModuleDetails(MODULE).blockingGet());
        greeting = modules.getModuleChapterByIdFlowable(GREETING).blockingFirst();
        assertEquals(1, greeting.wowCount);
        ModuleChapterCommentRequest comment = new ModuleChapterCommentRequest();
        comment.moduleId = MODULE;
        comment.chapterId = GREETING;
        comment.comments = "Smile & say hello";
        comment.requestType = 52;
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, Legacy.send(comment));
        storeDetails(modules, modules.getAssignedModuleDetails(MODULE).blockingGet());
        assertEquals(1, modules.getModuleChapterByIdFlowable(GREETING).blockingFirst().talkCount);
        assertTrue(greeting.isUserRateResponse);
    }

    @Test
    public void ownerTogglesAndRemovesAChapter() throws Exception {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        ModulesViewModel modules = modules();
        assertEquals(1, new JSONObject(modules.updateChapterProperties(MODULE, GREETING, true, false, true).blockingGet()).getInt("status"));
        assertEquals(1, new JSONObject(modules.deleteChapter(MODULE, 93).blockingGet()).getInt("status"));

        storeDetails(modules, modules.getOwnedModuleDetails(MODULE).blockingGet());
        List<ModuleChapter> chapters = Rx.firstPage(modules.getModuleChapterListByModuleIdpagedList(MODULE, "%%", 0));
        assertEquals(1, chapters.size());
        assertTrue(chapters.get(0).isCommentPublic);
        assertFalse(chapters.get(0).isCommentAllowed);
        assertTrue(chapters.get(0).isDownloadable);
        assertEquals(2, modules.getModuleAssigneesList(MODULE).blockingGet().storeUserIds.size());
    }
}
