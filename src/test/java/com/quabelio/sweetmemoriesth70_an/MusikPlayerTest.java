/*
 * Robolectric tests for the song player. Every media source is given a fake length of 200 s, and
 * each test starts from a freshly built player screen. Small helpers read the private player
 * field, the title text, and the resource ids behind the picture and the play icon. The tests
 * cover the 25-entry list, wrap-around on next and previous, release of the old player, seeking,
 * the labels fed by the update thread, moving on at the end of a song, closing the screen, and the
 * ad request.
 */
package com.quabelio.sweetmemoriesth70_an;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.*;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusikPlayerTest {
    private MusikPlayer musik;

    @Before
    public void setUp() {
        // The host's part, as a device's decoder: every song lasts 200 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        musik = Robolectric.buildActivity(MusikPlayer.class).setup().get();
    }

    @After
    public void tearDown() {
        // backButtonReleasesThePlayerAndCloses already leaves the field null, so the back press is
        // skipped there rather than repeated.
        if (player() != null) musik.onBackPressed(); // ends the update thread
    }

    private MediaPlayer player() {
        // This reads the private field by its name, mediaPlayer, so renaming that field in
        // MusikPlayer breaks every test that uses this helper.
        return ReflectionHelpers.getField(musik, "mediaPlayer");
    }

    private String teks(int id) {
        return ((TextView) musik.findViewById(id)).getText().toString();
    }

    private int gambar() {
        // This returns the drawable resource id the picture was created from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) musik.findViewById(R.id.gbrLagu)).getDrawable()).getCreatedFromResId();
    }

    private int ikonPlay() {
        return shadowOf(musik.findViewById(R.id.imgPlay).getBackground()).getCreatedFromResId();
    }

    private void klik(int id) {
        musik.findViewById(id).performClick();
    }

    @Test
    public void opensWithFirstSongLoadedNotPlaying() {
        assertEquals(25, ((ListView) musik.findViewById(R.id.listMusic)).getCount());
        assertEquals("Before The Next Teardrop Falls", teks(R.id.judulLagu));
        assertEquals(R.drawable.bg1, gambar());
        assertEquals(R.drawable.ic_play, ikonPlay());
        assertFalse(player().isPlaying());
        assertEquals(200000, ((SeekBar) musik.findViewById(R.id.positionBar)).getMax());
    }

    @Test
    public void tapOnTitlePlaysItAndNextCountsFromIt() {
        // Position 20 is the 21st title, so the picture is bg21. Next then moves on from that
        // song, to the 22nd title.
        shadowOf((ListView) musik.findViewById(R.id.listMusic)).performItemClick(20);
        assertTrue(player().isPlaying());
        assertEquals("Sweet Memories", teks(R.id.judulLagu));
        assertEquals(R.drawable.bg21, gambar());
        assertEquals(R.drawable.ic_pause, ikonPlay());
        klik(R.id.imgSesudah);
        assertEquals("Torn Between Two Lovers", teks(R.id.judulLagu));
    }

    @Test
    public void playButtonTogglesAndShowsTheNextAction() {
        klik(R.id.imgPlay);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause, ikonPlay());
        klik(R.id.imgPlay);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play, ikonPlay());
    }

    @Test
    public void nextAndPreviousWrapAndPicturesFollowPosition() {
        // Previous from the first song wraps to the last, position 24 (bg25). The three next
        // clicks then go 24 → 0 → 1 → 2, and the third song shows bg4. One more click, to position
        // 3, shows bg3.
        klik(R.id.imgSebelum);
        assertEquals("You're My Everything", teks(R.id.judulLagu));
        assertEquals(R.drawable.bg25, gambar());
        klik(R.id.imgSesudah);
        klik(R.id.imgSesudah);
        klik(R.id.imgSesudah);
        assertEquals(R.drawable.bg4, gambar());
        klik(R.id.imgSesudah);
        assertEquals(R.drawable.bg3, gambar());
    }

    @Test
    public void changingSongReleasesTheOldPlayer() {
        MediaPlayer lama = player();
        klik(R.id.imgSesudah);
        // The state END means release() was called on the replaced player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lama).getState());
    }

    @Test
    public void barAndLabelsFollowTheSongAndDragSeeks() throws InterruptedException {
        klik(R.id.imgPlay);
        SeekBar positionBar = (SeekBar) musik.findViewById(R.id.positionBar);
        // The listener is called directly with fromUser true, as a drag would call it, and idling
        // the main looper runs anything it posted.
        shadowOf(positionBar).getOnSeekBarChangeListener().onProgressChanged(positionBar, 65000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(65000, player().getCurrentPosition());
        // The update thread reports once a second, in real time.
        for (int i = 0; i < 50 && !teks(R.id.remainingTimeLabel).equals("-2:15"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("-2:15", teks(R.id.remainingTimeLabel));
        assertEquals("1:05", teks(R.id.elapsedTimeLabel));
        assertEquals(65000, positionBar.getProgress());
    }

    @Test
    public void endOfSongPlaysTheNext() {
        klik(R.id.imgPlay);
        // Moving the looper clock forward by the full 200 s lets the shadow player reach the end
        // of the song. The test then expects the second title, already playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200000));
        assertEquals("Bright Eyes", teks(R.id.judulLagu));
        assertTrue(player().isPlaying());
    }

    @Test
    public void backButtonReleasesThePlayerAndCloses() {
        MediaPlayer lama = player();
        klik(R.id.imgKembali);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lama).getState());
        // The field must be null after back, not just released.
        assertNull(player());
        assertTrue(musik.isFinishing());
    }

    @Test
    public void bannerStartsAnAdRequest() {
        // This depends on the ad library logging this exact message under the tag Ads.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("Starting ad request.")));
    }
}
