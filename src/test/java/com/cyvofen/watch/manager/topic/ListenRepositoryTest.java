package com.cyvofen.watch.manager.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.manager.entity.TopicRecord;

import io.reactivex.Notification;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.cyvofen.watch.FreshApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenRepositoryTest {

    @Before
    public void freshInstall() {
        FreshApp.reset();
    }

    @Test
    public void wordPackageYieldsItsTopicRecord() throws Exception {
        ListenRepository repository = new ListenRepository();
        repository.init(new TopicIdProvider() {
            @Override
            public List<Integer> getTopicIds(int n) {
                return Arrays.asList(1001);
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        }, 1);
        TestObserver<Notification<TopicRecord>> observer = repository.nextTopic().test();
        for (int i = 0; i < 500 && observer.values().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TopicRecord topic = observer.values().get(0).getValue();
        assertNotNull(topic);
        assertEquals(1001, topic.topicId);
        assertEquals("apple", topic.word);
        assertTrue(new File(topic.wordAudio).isFile());
        assertTrue(new File(topic.image).isFile());
        assertNotNull(Single.fromCallable(() -> StudyDatabase.getInstance(ApplicationHolder.application)
                .zpkRecordDao().findByTopicAndBook(1001, 1)).subscribeOn(Schedulers.io()).blockingGet());
    }
}
