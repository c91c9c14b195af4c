/*
 * Checks library behaviour in two nested classes, both run by the Enclosed runner. Plain runs
 * under plain JUnit. It checks that the preconditions hand back their value or throw
 * IllegalArgumentException with a fixed message, that Toggle is a Setting, and the constant order
 * of NamingPolicy. OnAndroid runs under Robolectric. It checks which looper and message kind the
 * schedulers post to, by reading the head of the looper's message queue. It also checks that the
 * data binding mapper validates the root view's tag, and that every listed layout inflates through
 * its generated binding.
 */
package com.ralravik.ealumni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.core.setting.Setting;
import app.naming.NamingPolicy;
import app.preconditions.Preconditions;
import app.toggle.Toggle;
import com.ralravik.ealumni.databinding.ItemTextOnlyBindingImpl;
import d.a.a.b.AndroidSchedulers;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The library calls (preconditions, toggle, naming policy, Rx schedulers), and the data binding mapper's tag checks. */
@RunWith(Enclosed.class)
public class LibraryTest {

    /**
     * Has no runner annotation of its own, so Enclosed runs it with the default JUnit runner
     * rather than Robolectric.
     */
    public static class Plain {
        @Test
        public void preconditionsPassValuesAndThrowIllegalArgumentWithTheirMessages() {
            Object value = new Object();
            // assertSame proves that the very object passed in comes back, not an equal copy.
            assertSame(value, Preconditions.requireStateValue("open", value, true));
            assertSame(value, Preconditions.requireNonNull("value", value));
            Preconditions.requireState("open", true);
            // Both state checks build the message as "state should be: " plus the given name, and
            // throw IllegalArgumentException rather than IllegalStateException.
            assertEquals("state should be: open", assertThrows(IllegalArgumentException.class,
                    () -> Preconditions.requireStateValue("open", value, false)).getMessage());
            assertEquals("state should be: open", assertThrows(IllegalArgumentException.class,
                    () -> Preconditions.requireState("open", false)).getMessage());
            assertEquals("value can not be null", assertThrows(IllegalArgumentException.class,
                    () -> Preconditions.requireNonNull("value", null)).getMessage());
        }

        @Test
        public void toggleIsASettingAndNamingPolicyKeepsItsOrder() {
            Setting setting = new Toggle(true);
            assertTrue(((Toggle) setting).enabled);
            assertFalse(new Toggle(false).enabled);
            // Compares the full declaration order, so inserting, removing or reordering any
            // constant breaks this line.
            assertEquals("[NO_POLICY, IDENTITY, CAMEL_CASE, PASCAL_CASE, LOWER_CASE_WITH_UNDERSCORES]",
                    Arrays.toString(NamingPolicy.values()));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        private static Message head(Looper looper) {
            // Reads the private mMessages field of the looper's MessageQueue, which holds the
            // first pending message. It is only the message just posted when the queue was drained
            // beforehand.
            return ReflectionHelpers.getField(looper.getQueue(), "mMessages");
        }

        @Test
        public void mainThreadSchedulerRunsTaskOnMainLooperOnlyWhenItRuns() {
            AtomicReference<Thread> ran = new AtomicReference<>();
            AndroidSchedulers.MAIN_THREAD.scheduleDirect(() -> ran.set(Thread.currentThread()));
            // Still null here, so scheduleDirect only posts the task and does not run it inline on
            // the calling thread.
            assertNull(ran.get());
            // Draining the paused main looper runs the posted task, which then records the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(Looper.getMainLooper().getThread(), ran.get());
        }

        @Test
        public void looperSchedulerRunsOnThatLooperAndSendsAsyncMessagesWhenAsked() throws Exception {
            HandlerThread thread = new HandlerThread("work");
            thread.start();
            AtomicReference<Thread> ran = new AtomicReference<>();
            CountDownLatch done = new CountDownLatch(1);
            AndroidSchedulers.from(thread.getLooper()).scheduleDirect(() -> {
                ran.set(Thread.currentThread());
                done.countDown();
            });
            // The timeout makes a task that never runs fail the test instead of hanging it.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertSame(thread, ran.get());
            thread.quit();

            Looper main = Looper.getMainLooper();
            // Empties the queue first, so the head read on the next lines is the message this
            // scheduler just posted.
            shadowOf(main).idle();
            // from(looper, true) asks for asynchronous messages. The plain from(looper) used below
            // posts ordinary ones.
            AndroidSchedulers.from(main, true).scheduleDirect(() -> { });
            assertTrue(head(main).isAsynchronous());
            shadowOf(main).idle();
            AndroidSchedulers.from(main).scheduleDirect(() -> { });
            assertFalse(head(main).isAsynchronous());
        }

        @Test
        public void mapperChecksRootTagBeforeBinding() {
            DataBinderMapperImpl mapper = new DataBinderMapperImpl();
            Context context = RuntimeEnvironment.getApplication();
            View bare = new View(context);
            // A root view with no tag at all fails with a RuntimeException before any binding is
            // built.
            assertEquals("view must have a tag", assertThrows(RuntimeException.class,
                    () -> mapper.getDataBinder(null, bare, R.layout.item_text_only)).getMessage());
            // A tag belonging to another layout fails with IllegalArgumentException, whose message
            // names both the expected layout and the tag received.
            bare.setTag("layout/empty_layout_0");
            assertEquals("The tag for item_text_only is invalid. Received: layout/empty_layout_0",
                    assertThrows(IllegalArgumentException.class,
                            () -> mapper.getDataBinder(null, bare, R.layout.item_text_only)).getMessage());
            // Inflating the real layout gives a root carrying its own layout tag, so the mapper
            // returns the generated Impl.
            View root = LayoutInflater.from(context).inflate(R.layout.item_text_only, null);
            assertTrue(mapper.getDataBinder(null, root, R.layout.item_text_only) instanceof ItemTextOnlyBindingImpl);
            // A layout id the mapper does not know gives null, even though this view carries a
            // tag, so the tag is checked only for known layouts.
            assertNull(mapper.getDataBinder(null, bare, android.R.layout.simple_list_item_1));
            assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
            // Tag strings map back to layout ids, and an unknown tag gives 0 rather than throwing.
            assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        }

        @Test
        public void everyLayoutInflatesThroughItsBindingWithAllViewsBound() throws Exception {
            // Inflates with the app theme, so theme attributes the layouts reference can resolve.
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
            // These names must match the generated binding classes, so a new layout is only
            // covered once it is added here.
            String[] names = {"AccountListFooter", "ActivityChooseSchool", "ActivityMain", "ActivityMainWebView",
                    "AppBarGeneral", "AppBarMain", "EmptyLayout", "FragmentAccount", "FragmentChooseSchool",
                    "FragmentMainWebView", "FragmentScanQrCode", "FragmentSearchSchool", "ItemAccount", "ItemTextOnly"};
            for (String name : names) {
                Class<?> type = Class.forName("com.ralravik.ealumni.databinding." + name + "Binding");
                // inflate is static, so it is invoked with a null receiver.
                Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                // The generated binding type is a base class, and inflate must return exactly its
                // Impl subclass.
                assertEquals(type.getName() + "Impl", binding.getClass().getName());
                for (Field field : type.getFields()) {
                    // Every public instance field, the bound views, must be non-null, so each
                    // referenced view id was found in the layout. Static fields are skipped, and
                    // the failure message names the binding and the field.
                    if (!Modifier.isStatic(field.getModifiers())) assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
