/*
 * Runs in Robolectric's Android environment and covers three behaviours. The first is how
 * DataCollectionConfig picks its default flag from a stored preference, the app's manifest
 * meta-data or a fallback. The second is how LibraryVersion compares with any LibraryInfo and
 * rejects nulls. The third is how LibraryVersionComponent builds VersionAggregator objects from a
 * container. Each test builds its own inputs, and the component test uses a stub container whose
 * getSet also asserts which type was asked for.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import app.datacollection.DataCollectionConfig;
import app.libversion.LibraryInfo;
import app.libversion.LibraryVersion;
import app.libversion.LibraryVersionComponent;
import app.libversion.VersionAggregator;
import app.sdk.core.components.ComponentContainer;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The same key is read from the manifest meta-data and written to the preferences file below.
     */
    private static final String KEY = "firebase_data_collection_default_enabled";

    /**
     * An anonymous LibraryInfo, so that equality is checked against a type other than
     * LibraryVersion.
     */
    private static LibraryInfo info(final String name, final String version) {
        return new LibraryInfo() {
            public String getLibraryName() {
                return name;
            }

            public String getVersion() {
                return version;
            }
        };
    }

    @Test
    public void dataCollectionDefaultIsStoredPreferenceElseManifestElseTrue() {
        Context context = RuntimeEnvironment.getApplication();
        // With no preference and no meta-data entry, the flag falls back to true.
        assertTrue(new DataCollectionConfig(context, "app", null).dataCollectionEnabled);
        Bundle metaData = new Bundle();
        metaData.putBoolean(KEY, false);
        // Puts meta-data into Robolectric's package record for this app, so the next config sees a
        // manifest value of false.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(context, "app", null).dataCollectionEnabled);
        // Stores true in the device-protected preferences file tied to the name app, which must
        // win over the manifest false.
        context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:app", 0)
                .edit().putBoolean(KEY, true).commit();
        assertTrue(new DataCollectionConfig(context, "app", null).dataCollectionEnabled);
        // Another name reads another preferences file, so it falls back to the manifest false.
        assertFalse(new DataCollectionConfig(context, "other", null).dataCollectionEnabled);
    }

    @Test
    public void libraryVersionEqualsAnyLibraryInfoOfSameNameAndVersionAndRefusesNull() {
        LibraryVersion version = new LibraryVersion("player", "1.2");
        // Equality crosses types: a LibraryVersion equals any LibraryInfo with the same name and
        // version.
        assertEquals(version, info("player", "1.2"));
        assertEquals(version.hashCode(), new LibraryVersion("player", "1.2").hashCode());
        assertNotEquals(version, info("player", "1.3"));
        assertNotEquals(version, info("other", "1.2"));
        // Each null argument on its own must make the constructor throw NullPointerException;
        // reaching the next line fails the test.
        for (String[] pair : new String[][] {{null, "1.2"}, {"player", null}}) {
            try {
                new LibraryVersion(pair[0], pair[1]);
                throw new AssertionError("null accepted");
            } catch (NullPointerException expected) {
            }
        }
    }

    @Test
    public void componentAggregatesTheContainersLibrariesWithOneSharedProvider() {
        final Set<LibraryInfo> libraries = Collections.<LibraryInfo>singleton(new LibraryVersion("player", "1.2"));
        ComponentContainer container = new ComponentContainer() {
            public <T> Set<T> getSet(Class<T> type) {
                assertSame(LibraryInfo.class, type);
                return (Set<T>) libraries;
            }
        };
        // Two create calls on the same container must give aggregators that share one provider.
        VersionAggregator first = (VersionAggregator) LibraryVersionComponent.INSTANCE.create(container);
        VersionAggregator second = (VersionAggregator) LibraryVersionComponent.INSTANCE.create(container);
        // The set from the container is kept as the same object, not copied.
        assertSame(libraries, first.libraries);
        assertSame(first.provider, second.provider);
    }
}
