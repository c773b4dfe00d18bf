/*
 * Plays a fixed list of bundled songs with one MediaPlayer, showing each song's title and picture
 * and a position bar with elapsed and remaining time. Three parallel arrays are read with the same
 * song position, so title, audio and picture stay matched only while their order and lengths
 * agree. onCreate prepares the first song paused through main_awal, then a background thread
 * samples the player position every second and posts it to the handler, which updates the bar and
 * labels on the main thread. List taps, the next and previous buttons and song completion all go
 * through playSong, which replaces the player; onBackPressed releases it and clears the field,
 * which ends the sampling loop.
 */
package com.quabelio.sweetmemoriesth70_an;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MusikPlayer extends AppCompatActivity implements AdapterView.OnItemClickListener {



	/**
	 * Its maximum is the current song's duration in milliseconds and its progress is the playback
	 * position.
	 */
	SeekBar positionBar;

	/**
	 * Position of the current song in all three arrays; next and prev move it with wrap-around.
	 */
	int songIndex = 0;
	/**
	 * Set in onCreate to totalLagu - 1; with 25 songs that is 24, where next wraps to 0 and prev
	 * wraps from 0.
	 */
	int lastSongIndex;
	/**
	 * Duration of the current song in milliseconds, used for the bar maximum and the
	 * remaining-time label.
	 */
	int totalTime;
	
	private ImageView gbrLagu;
	private TextView teksJudulLagu;
	private ImageButton kontrolLagu;
	TextView elapsedTimeLabel;
	TextView remainingTimeLabel;



	//media player
	private MediaPlayer mediaPlayer;

    /**
     * next and prev wrap at totalLagu - 1, so this must equal the array lengths or an index would
     * run past them.
     */
    int totalLagu = 25;

	//judullagu di array
	private final String[] tampil_di_list = new String[]{
			"Before The Next Teardrop Falls",
			"Bright Eyes",
            "Bring It On Home To Me / You Send Me",
            "Daddy's Home",
            "Don't Sleep Away The Night",
            "Don't Tell Me Stories",
            "Do That To Me One More Time",
            "Do You Love Me",
            "Feelings",
            "I Don't Like to Sleep Alone (feat. Odia Coates)",
            "I'm Coming Home",
            "I'm In Love For The Very First Time(Insp. 1979)",
            "Inside of My Guitar Karaoke Version]",
            "I've Been Away Too Long",
            "Just The Way You Are",
			"Kiss And Say Goodbye",
            "Love Me Tonight",
            "Mother How Are You Today",
            "Nobody But You",
            "Please Don't Go",
            "Sweet Memories",
            "Torn Between Two Lovers",
            "Yes You Do",
            "You Are",
            "You're My Everything",
	};

	/**
	 * Entry i is the audio for the title at index i of tampil_di_list.
	 */
	private final int[] nama_file_musik = new int[]{
            R.raw.beforethenextteardropfalls,
            R.raw.brighteyes,
            R.raw.bringitonhometome,
            R.raw.daddyshome,
            R.raw.dontsleepawaythenight,
            R.raw.donttellmestories,
            R.raw.dothattomeonemoretime,
            R.raw.doyouloveme,
            R.raw.feelings,
            R.raw.idontliketosleepalone,
            R.raw.imcominghome,
            R.raw.iminlovefortheveryfirsttime,
            R.raw.insideofmyguitar,
            R.raw.ivebeenawaytoolong,
            R.raw.justthewayyouare,
			R.raw.kissandsaygoodbye,
            R.raw.lovemetonight,
            R.raw.motherhowareyoutoday,
            R.raw.nobodybutyou,
            R.raw.pleasedontgo,
            R.raw.sweetmemories,
            R.raw.tornbetweentwolovers,
            R.raw.yesyoudo,
            R.raw.youare,
            R.raw.youremyeverything,
	};

	/**
	 * Entry i is the picture shown with song i.
	 */
	private final int[] nama_file_gambar = new int[]{

			R.drawable.bg1,
			R.drawable.bg2,
            R.drawable.bg4,
            R.drawable.bg3,
            R.drawable.bg5,
            R.drawable.bg6,
			R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
			R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
            R.drawable.bg16,
			R.drawable.bg17,
			R.drawable.bg18,
			R.drawable.bg19,
			R.drawable.bg20,
			R.drawable.bg21,
			R.drawable.bg22,
			R.drawable.bg23,
			R.drawable.bg24,
			R.drawable.bg25,
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.musik);

        ListView listMusic = (ListView)findViewById(R.id.listMusic);
		ImageButton gbrKembali = (ImageButton)findViewById(R.id.imgKembali);
		ImageButton gbrSesudah = (ImageButton)findViewById(R.id.imgSesudah);
		ImageButton gbrSebelum = (ImageButton)findViewById(R.id.imgSebelum);
		AdView mAdView = (AdView) findViewById(R.id.adView);

		gbrLagu=(ImageView)findViewById(R.id.gbrLagu);
        teksJudulLagu=(TextView)findViewById(R.id.judulLagu);

		elapsedTimeLabel = (TextView) findViewById(R.id.elapsedTimeLabel);
		remainingTimeLabel = (TextView) findViewById(R.id.remainingTimeLabel);
		positionBar = (SeekBar) findViewById(R.id.positionBar);

		lastSongIndex = totalLagu-1;

        kontrolLagu = (ImageButton)findViewById(R.id.imgPlay);
		// The first song is prepared but not started, so the button offers play.
		kontrolLagu.setBackgroundResource(R.drawable.ic_play);

        listMusic.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tampil_di_list));
		listMusic.setOnItemClickListener(this);
		
		// main_awal must run first because settingLagu reads the duration from the player that
		// main_awal creates.
		main_awal();
		settingLagu();


		// Thread (Update positionBar & timeLabel)
		Thread updateThread = new Thread(new Runnable() {
					@Override
					public void run() {
						// The field is read into a local on each pass, so the null check and the
						// position call use the same object, and the loop ends once onBackPressed
						// sets the field to null.
						MediaPlayer mp;
						while ((mp = mediaPlayer) != null) {
							try {
								Message msg = new Message();
								// The position in milliseconds travels in msg.what; sending
								// through the handler moves the view updates onto the main thread.
								msg.what = mp.getCurrentPosition();
								handler.sendMessage(msg);
								// Sampling once a second means the labels change in whole-second
								// steps.
								Thread.sleep(1000);
							} catch (InterruptedException | IllegalStateException e) {
								// The player was released meanwhile; the next pass reads the field again.
							}
						}
					}
				});
		updateThread.start();

		kontrolLagu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// The icon always shows the action the next tap will take: play while paused,
				// pause while playing.
				if (mediaPlayer.isPlaying()) {
					kontrolLagu.setBackgroundResource(R.drawable.ic_play);
					mediaPlayer.pause();
				} else {
					mediaPlayer.start();
					kontrolLagu.setBackgroundResource(R.drawable.ic_pause);
				}
			}
		});

		gbrKembali.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		gbrSesudah.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				next();

			}
		});

		gbrSebelum.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				prev();
			}
		});




		// The two registered devices receive test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("435EFAE60FB6BE06B61E27A296FB3029")
				.addTestDevice("B1991C814AB26244F1F0107AA3531AD3")
				.build();
		mAdView.loadAd(adRequest);

	}




	/**
	 * Called after each new player is created so the bar maximum matches the new duration; the
	 * listener reads the field, so seeks go to whichever player is current.
	 */
	public void settingLagu() {
		totalTime=0;
		totalTime = mediaPlayer.getDuration();
		
		positionBar.setMax(0); 
		positionBar.setMax(totalTime);
		positionBar.setOnSeekBarChangeListener(
				     new SeekBar.OnSeekBarChangeListener() {
				          
				         @Override
				         public void onStopTrackingTouch(SeekBar seekBar) {
				         }
				          
				         @Override
				         public void onStartTrackingTouch(SeekBar seekBar) {
					         }
				          
				         @Override
				         public void onProgressChanged(SeekBar seekBar,
				           int progress, boolean fromUser) {
				          // The handler's setProgress also fires this callback, so without the
				          // fromUser check every tick would seek the player to the position it
				          // already has.
				          if(fromUser) {
				        	  mediaPlayer.seekTo(progress);
				              positionBar.setProgress(progress);
				              }
				          }
				        });
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
	    @SuppressLint("SetTextI18n")
        @Override
	    public void handleMessage(Message msg) {
	      int currentPosition = msg.what;
	      // Update positionBar.
	      positionBar.setProgress(currentPosition);

	      // Update Labels.
	      String elapsedTime = createTimeLabel(currentPosition);
	      elapsedTimeLabel.setText(elapsedTime);
	   
	      // For a duration of 200000 and a position of 65000 this gives 135000, shown as "-2:15".
	      String remainingTime = createTimeLabel(totalTime-currentPosition);
	      remainingTimeLabel.setText("-" + remainingTime);
	   }
	};

	// SetTextTime
	public String createTimeLabel(int time) {
	   String timeLabel = "";
	   // Integer division truncates, so 125500 ms gives min 2 and sec 5, producing "2:05".
	   int min = time / 1000 / 60;
	   int sec = time / 1000 % 60;
	   timeLabel = min + ":";
	   if (sec < 10) timeLabel += "0";
	   timeLabel += sec;
	 return timeLabel;
	}
	
	
	/**
	 * The adapter was built from tampil_di_list, so the list position equals the array index.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
							long id) {
		
		playSong(position);
		// Storing the tapped position lets next and prev continue from that song.
		songIndex = position;
	}

	public void playSong(int position) {
		// The old player is reset and released before a new one takes the field, so only one
		// player holds resources.
		mediaPlayer.reset();
		mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(getApplicationContext(),nama_file_musik[position]);
		// settingLagu runs after create so totalTime and the bar maximum come from the new song.
		settingLagu();
		mediaPlayer.start();

		gbrLagu.setImageResource(nama_file_gambar[position]);
		teksJudulLagu.setText(tampil_di_list[position]);
		kontrolLagu.setBackgroundResource(R.drawable.ic_pause);
		// The listener is attached again because each song gets a new player object.
		mediaPlayer.setOnCompletionListener(laguSelesai);
	}

	/**
	 * Finishing a song calls next, so playback runs down the list and wraps to the first song
	 * after the last.
	 */
	private final MediaPlayer.OnCompletionListener laguSelesai = new MediaPlayer.OnCompletionListener(){
         @Override
         public void onCompletion(MediaPlayer mediaPlayer) {
             next();
         }
	 };

	//next lagu
	public void next() {
		// Stopping only if playing; playSong resets the player in either case.
		if (this.mediaPlayer.isPlaying()) {
			this.mediaPlayer.stop();
		}

		// From the last index, 24 with 25 songs, playback goes back to index 0.
		if(songIndex == lastSongIndex){
            songIndex=0;
		} else {
            songIndex = songIndex + 1;
		}
		playSong(songIndex);
	}

	    //prev lagu
		public void prev(){
			if(this.mediaPlayer.isPlaying()){
				this.mediaPlayer.stop();
			}
			// From index 0, prev goes to lastSongIndex.
			if(songIndex==0){
                songIndex=lastSongIndex;
			} else {
                songIndex = songIndex - 1;
			}
			playSong(songIndex);
		}

		/**
		 * Prepares song 0 with its title and picture but does not start it, leaving the play icon
		 * shown.
		 */
		private void main_awal() {

			mediaPlayer = MediaPlayer.create(MusikPlayer.this, nama_file_musik[0]);

			
			mediaPlayer.seekTo(0);
			// With looping off, completion fires and chains to the next song.
			mediaPlayer.setLooping(false);
			mediaPlayer.setOnCompletionListener(laguSelesai);

			totalTime = mediaPlayer.getDuration();

			teksJudulLagu.setText(tampil_di_list[0]);
			gbrLagu.setImageResource(nama_file_gambar[0]);
			kontrolLagu.setBackgroundResource(R.drawable.ic_play);

		}

	/**
	 * Stops and releases the player and clears the field, so the sampling thread leaves its loop
	 * at its next check, then closes the screen.
	 */
	@Override
	public void onBackPressed() {
		mediaPlayer.stop();
        mediaPlayer.reset();
		mediaPlayer.release();
		mediaPlayer = null;
		finish();
		super.onBackPressed();
	}
}
