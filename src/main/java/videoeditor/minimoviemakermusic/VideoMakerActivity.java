/*
 * Drives the slideshow editing screen. The images picked earlier are shown in a reorderable grid
 * and previewed one after another on a background thread. They can be decorated one at a time in
 * an edit dialog, or all together with a frame and a colour effect, and paired with optional
 * music. VideoCreateTask then renders them into numbered frame files and an MP4 through FileUtil.
 * Music state lives in one MediaPlayer plus the static currentAudioPath, which several exits reset
 * to null. The open edit dialog's layouts are held in fields, so sticker, text and capture code
 * act on whichever dialog opened last.
 */
package videoeditor.minimoviemakermusic;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import videoeditor.minimoviemakermusic.MyTouch.TouchListener;
import videoeditor.minimoviemakermusic.RingtoneCutter.RingEditActivity;
import videoeditor.minimoviemakermusic.RingtoneCutter.RingtoneHolder;
import videoeditor.minimoviemakermusic.adapter.ImageGridAdapter;
import videoeditor.minimoviemakermusic.adapter.IntegerGridAdapter;
import videoeditor.minimoviemakermusic.adapter.ThemeAdapter;
import videoeditor.minimoviemakermusic.customdrag.DynamicGridView;
import videoeditor.minimoviemakermusic.multiselect.ImagePickerActivity;
import videoeditor.minimoviemakermusic.sticker.StickerImageView;
import videoeditor.minimoviemakermusic.sticker.listener.SlideshowListener;
import videoeditor.minimoviemakermusic.util.ConnectionUtil;
import videoeditor.minimoviemakermusic.util.FileUtil;
import videoeditor.minimoviemakermusic.util.FontLoader;
import videoeditor.minimoviemakermusic.util.ThemeItem;
import videoeditor.minimoviemakermusic.view.HorizontalListView;
import videoeditor.minimoviemakermusic.view.TextInputDialog;

/**
 * Implements three listener interfaces itself: onClick for the bottom bar and buttons, onTouch for
 * dragging the snap-text field, and onCheckedChanged for the slide duration.
 */
public class VideoMakerActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Static so other classes can reach it. onCreate points it at
     * ImagePickerActivity.selectedImages, so grid swaps and edited-image replacements change that
     * same list, and VideoCreateTask later reads from it.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();
    LinearLayout slideImageLayout;
    private DynamicGridView imageGrid;
    /**
     * Progress dialog shown while VideoCreateTask runs; onDestroy cancels it if it is still
     * showing.
     */
    SweetAlertDialog progressDialog;
    SeekBar audioSeekBar2;
    ImageView forwardButton;
    ImageView addImageButton;
    LinearLayout musicSeekBarLayout;
    ArrayList<ThemeItem> themeItems;
    private ThemeAdapter themeAdapter;
    /**
     * Index of the image the slideshow thread shows next; startSlideshow reloads it from
     * SlideshowState.currentIndex before each run.
     */
    private int currentImageIndex;
    /**
     * The background thread that advances the preview; startSlideshow interrupts the previous one
     * before creating a new one.
     */
    private Thread slideshowThread;
    private LinearLayout imageEditLayout;
    private LinearLayout musicPlayerLayout;
    private LinearLayout themeLayout;
    private LinearLayout colorFilterLayout;
    private LinearLayout musicBarLayout;
    private ImageView musicButton;
    private ImageView themeButton;
    private ImageView timeButton;
    private ImageView editButton;
    private ImageView frameImage;
    private ImageView previewImage;
    private ImageView playButton;
    private ImageView playAudioButton;
    private Button addAudioButton;
    private SeekBar audioSeekBar;
    private TextView audioPathTitle;
    private TextView durationText;
    private SegmentedGroup radioGroup;
    private GridView themeFrameGrid;
    /**
     * Loop condition for the slideshow thread, also read by the music toggle. Every start sets it
     * true; pausing, reaching the last image and onDestroy set it false.
     */
    private boolean isPlaying = true;
    /**
     * The one-second runnable most recently posted by updateAudioProgress.
     */
    private Runnable progressUpdater;
    /**
     * Ids of edit-dialog views that clearFrameViews hides before capture: every sticker plus each
     * text block's delete icon.
     */
    private ArrayList<Integer> frameViewIds = new ArrayList<>();
    /**
     * Length of the loaded track in milliseconds, read in loadAudio.
     */
    private int audioDuration;
    /**
     * Playback position in milliseconds, refreshed each second while audio plays and shown as
     * minutes and seconds in durationText.
     */
    private int audioPosition;
    /**
     * This field and the next two hold layouts of the currently open edit dialog; showEditDialog
     * reassigns them, and the text, sticker and capture code works on whichever dialog opened
     * last.
     */
    private FrameLayout snapTextLayout;
    private RelativeLayout editLayout;
    private FrameLayout stickerLayout;
    /**
     * Position in getFrameIds() of the frame chosen in the theme panel; it is read only when
     * frameSelected is true, during video creation.
     */
    private int frameIndex;
    private boolean frameSelected;
    /**
     * Position in getColorEffectIds() of the effect picked in the filter panel; it is read only
     * when colorEffectSelected is true.
     */
    private int colorEffectIndex;
    private boolean colorEffectSelected;
    private ImageView colorEffectImage;
    private GridView colorEffectGrid;
    private ArrayList<Integer> colorEffectIds;
    private ArrayList<Integer> frameIds;
    private ArrayList<Integer> stickerIds;
    /**
     * Ids of stickers placed in edit dialogs; hideFrameViews walks this list.
     */
    private ArrayList<Integer> stickerViewIds = new ArrayList<>();
    // set to 1 while a snap text is being edited; blocks closing the edit dialog with back
    private int snapTextMode;
    private ImageView filterButton;


    /**
     * Distance between the finger's raw position and the dragged view's margins, recorded on
     * ACTION_DOWN in onTouch and used on every move.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Request code for the audio picker, matched in onActivityResult to route the result.
     */
    private int audioRequestCode = 1;
    /**
     * Seconds each image stays on screen, in both the preview and the rendered video. The radio
     * group sets it from 1 to 5, and the default is 2.
     */
    int frameDuration = 2;
    /**
     * Single player for the chosen track. loadAudio releases and replaces it. The remove branch of
     * onClick releases it without creating a new one, and calls on it elsewhere sit inside try
     * blocks.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Main-thread handler that runs the audio progress runnable; onDestroy clears its queue.
     */
    private final Handler handler = new Handler();

    /**
     * Path of the picked audio file. When non-null, the add button acts as remove, the music bar
     * shows, and VideoCreateTask muxes this file into the video. It is cleared on leaving the
     * screen, on removal and after each render.
     */
    public static  String currentAudioPath;
    public int mode = 0, position = 0;
    /**
     * Counts taps on the play button, and an odd value means playing. The slideshow thread lowers
     * it at the last image, so the next tap starts playback again.
     */
    int playCounter = 0;
    /**
     * Taken from the picker's list when the activity is constructed. The preview reads images
     * through this reference, while the end-of-run check reads ImagePickerActivity.selectedImages
     * directly.
     */
    ArrayList<Uri> imageUris = ImagePickerActivity.selectedImages;

    /**
     * Starting colour offered by the text colour picker.
     */
    private int pickedColor = -1;
    /**
     * The same object as this, used by VideoCreateTask and the colour picker to reach resources.
     */
    final Context context = this;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private InterstitialAd interstitialAd;

    /**
     * Set true just before this screen hands over to Main_Tab_Activity after a render; it is
     * static so other classes can read it.
     */
    public static boolean isVideoCreated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which comes two lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_maker);
        // From here both names refer to the picker's list.
        selectedImages = ImagePickerActivity.selectedImages;
        frameSelected = false;
        colorEffectSelected = false;
        initViews();
        // initViews hides the image-edit panel along with others, so it is reopened here as the
        // starting view.
        imageEditLayout.setVisibility(View.VISIBLE);
        setupGrid();
        // Assumes at least one image was picked; an empty list throws here.
        previewImage.setImageURI(selectedImages.get(0));

        // Banner and interstitial loading both start as soon as the screen opens.
        updateAdView();
        loadInterstitialAd();

    }

    /**
     * Shows the banner strip and requests an ad only when ConnectionUtil reports a connection.
     * Otherwise the strip is set to GONE so it takes no space.
     */
    public void updateAdView() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.llAds);
        if (ConnectionUtil.isOnline(this)) {
            ll.setVisibility(View.VISIBLE);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from RingEditActivity, which onActivityResult
        // starts after an audio pick.
        loadRingtone();
        System.gc();
    }

    /**
     * Creates a fresh interstitial on each call and shows it as soon as it finishes loading. It is
     * called in onCreate and again each time an image's edit dialog opens.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interestial_ad_google));
        AdRequest adGRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adGRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // The guard matters because show() only works once loading has finished.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Looks for the file named by RingtoneHolder.ringtonePath in the ringtones folder and, if it
     * exists, loads it without starting playback.
     */
    private void loadRingtone() {

        // String.valueOf turns a null name into the text "null", which is then looked up like any
        // other name.
        String path = String.valueOf(RingtoneHolder.ringtonePath);
        // Cleared at once so the same ringtone is not reloaded on later resumes.
        RingtoneHolder.ringtonePath = "";
        // Example: a name of song_cut gives /sdcard/media/audio/ringtones/song_cut.mp3.
        String ringtonePicked = "/sdcard/media/audio/ringtones/" + path + ".mp3";

        File file = new File(ringtonePicked);
        System.out.println("DD=" + file);
        if (file.exists()) {
            try {
                System.out.println("DD=" + ringtonePicked);
                // false leaves playback stopped; the user starts it with the audio play button.
                loadAudio(Uri.parse(ringtonePicked), false);
                musicSeekBarLayout.setVisibility(View.VISIBLE);
                // The slideshow play button is hidden because the audio play button now starts
                // both the music and the slideshow.
                playButton.setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), "try again..", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Binds views and listeners. It must run after setContentView, because every lookup is by id
     * in the inflated layout.
     */
    public void initViews() {
        forwardButton = (ImageView) findViewById(R.id.forward);
        addImageButton = (ImageView) findViewById(R.id.addimage);

        musicButton = (ImageView) findViewById(R.id.imgMusic);
        themeButton = (ImageView) findViewById(R.id.imgTheme);
        filterButton = (ImageView) findViewById(R.id.imgFilter);
        timeButton = (ImageView) findViewById(R.id.imgTime);
        editButton = (ImageView) findViewById(R.id.imgEdit);

        playButton = (ImageView) findViewById(R.id.imgPlay);
        frameImage = (ImageView) findViewById(R.id.imgAllFrame);
        colorEffectImage = (ImageView) findViewById(R.id.imgAllFrameColor);
        previewImage = (ImageView) findViewById(R.id.imgPreview);
        playAudioButton = (ImageView) findViewById(R.id.imgPlayAudio);
        radioGroup = (SegmentedGroup) findViewById(R.id.radioGroup);
        imageEditLayout = (LinearLayout) findViewById(R.id.llImageEdit);
        musicPlayerLayout = (LinearLayout) findViewById(R.id.llMusicPlayer);
        themeLayout = (LinearLayout) findViewById(R.id.lltheme);
        colorFilterLayout = (LinearLayout) findViewById(R.id.llColorFilter);
        slideImageLayout = (LinearLayout) findViewById(R.id.llSlideImage);
        musicBarLayout = (LinearLayout) findViewById(R.id.musicbar);
        musicSeekBarLayout = (LinearLayout) findViewById(R.id.music_seek_bar);
        addAudioButton = (Button) findViewById(R.id.btnAddAudio);
        themeFrameGrid = (GridView) findViewById(R.id.grid_More_Apps);

        // Four panels start hidden and the music bar visible; onCreate then shows the image-edit
        // panel.
        imageEditLayout.setVisibility(View.GONE);
        musicPlayerLayout.setVisibility(View.GONE);
        slideImageLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.GONE);
        musicBarLayout.setVisibility(View.VISIBLE);

        musicButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        addAudioButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // The add-image button pauses music, drops the audio choice and finishes this activity.
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mediaPlayer.isPlaying()) {

                        mediaPlayer.pause();
                    }
                } catch (Exception ex) {
                }
                currentAudioPath = null;
                finish();
            }
        });




        // Music play/pause toggle. Starting also restarts the slideshow, so images advance with
        // the music. Pausing sets isPlaying false, which ends the slideshow thread after its
        // current sleep.
        playAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    isPlaying = false;
                    playAudioButton.setImageResource(R.drawable.ic_movie_play);
                    // The bar is set to the current position before pausing, so it shows where
                    // playback stopped.
                    audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    mediaPlayer.pause();

                } else {
                    isPlaying = true;
                    startSlideshow();
                    mediaPlayer.start();
                    playAudioButton.setImageResource(R.drawable.ic_movie_pause);
                    // Starts the one-second loop that moves the seek bar and the time text.
                    updateAudioProgress();
                }
            }
        });
        // Forward pauses the music and starts rendering. The task reads the current image order,
        // the overlays and the audio offset.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mediaPlayer.isPlaying()) {

                        mediaPlayer.pause();
                    }
                } catch (Exception ex) {
                }
                // An empty String[] is passed because doInBackground casts its arguments to
                // String[].
                new VideoCreateTask().execute(new String[0]);
            }
        });
    }

    /**
     * Builds a fresh adapter over selectedImages each time. Calling it again, as
     * showImageEditPanel does, therefore shows the current order and any replaced images.
     */
    public void setupGrid() {
        imageGrid = (DynamicGridView) findViewById(R.id.gridview);
        imageGrid.setAdapter(new ImageGridAdapter(this, selectedImages, 3));
        System.out.println("DD-" + selectedImages);
        System.out.println("DD-" + selectedImages.size());
        imageGrid.setOnDragListener(new DynamicGridView.DragListener() {

            @Override
            public void onDragStarted(int position) {
                Log.e("position", "drag started at position " + position);
            }

            @Override
            public void onDragPositionChanged(int fromPosition, int toPosition) {

                Log.d("drag position", String.format("drag item position changed from %d to %d", fromPosition, toPosition));

                // Edit mode is ended on the first position change reported.
                if (imageGrid.isEditMode()) {
                    imageGrid.stopEditMode();
                }
                // Mirrors the grid's move in the backing list so the preview and the render use
                // the new order. Example: swapping positions 0 and 2 in [A,B,C] gives [C,B,A].
                Collections.swap(selectedImages, fromPosition, toPosition);
            }
        });


        imageGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press enters drag mode at the pressed item.
                imageGrid.startEditMode(i);
                return true;
            }
        });

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap opens the per-image editor for that image and its position.
                showEditDialog(VideoMakerActivity.this, selectedImages.get(i), i);
            }
        });
    }

    /**
     * Each show method makes its own panel visible and sets the other four to GONE, so exactly one
     * panel is visible after any of them.
     */
    public void showMusicPanel() {
        musicPlayerLayout.setVisibility(View.VISIBLE);
        imageEditLayout.setVisibility(View.GONE);
        slideImageLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.GONE);
        colorFilterLayout.setVisibility(View.GONE);
        // The music bar is shown only when an audio path is set.
        updateMusicBar();
    }

    public void showImageEditPanel() {
        imageEditLayout.setVisibility(View.VISIBLE);
        musicPlayerLayout.setVisibility(View.GONE);
        slideImageLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.GONE);
        colorFilterLayout.setVisibility(View.GONE);
        // Rebuilds the grid so edits saved from the dialog appear.
        setupGrid();
    }

    public void showColorFilterPanel() {
        colorFilterLayout.setVisibility(View.VISIBLE);
        imageEditLayout.setVisibility(View.GONE);
        musicPlayerLayout.setVisibility(View.GONE);
        slideImageLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.GONE);
        setupColorEffectGrid();
    }

    /**
     * Each pick sets the preview overlay and remembers the index. The choice then applies to every
     * image during rendering, and only onCreate sets the flag back to false.
     */
    private void setupColorEffectGrid() {
        colorEffectGrid = (GridView) findViewById(R.id.grid_coloreffect);
        colorEffectIds = getColorEffectIds();
        IntegerGridAdapter gridAdapter = new IntegerGridAdapter(this, colorEffectIds);
        colorEffectGrid.setAdapter(gridAdapter);
        colorEffectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                colorEffectImage.setImageResource(colorEffectIds.get(i));
                colorEffectIndex = i;
                colorEffectSelected = true;
            }
        });
    }

    public void showTimePanel() {
        slideImageLayout.setVisibility(View.VISIBLE);
        musicPlayerLayout.setVisibility(View.GONE);
        imageEditLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.GONE);
        colorFilterLayout.setVisibility(View.GONE);
    }

    public void updateMusicBar() {
        if (currentAudioPath != null)
            musicBarLayout.setVisibility(View.VISIBLE);
        else
            musicBarLayout.setVisibility(View.GONE);
    }

    /**
     * With isPlaying false the slideshow loop ends. Removing handler callbacks stops the progress
     * runnable from touching the released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isPlaying = false;
        mediaPlayer.release();
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    /**
     * One handler for the bottom bar, play and add-audio buttons. Clicks from ids without a case,
     * such as the preview image, do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPlay:
                // Parity toggle: 1 plays, 2 pauses, 3 plays, and so on. Because the slideshow
                // thread lowers the counter at the last image, the next tap lands on an odd value.
                playCounter++;
                if (playCounter %2 == 0) {
                    isPlaying = false;
                    playButton.setImageResource(R.drawable.ic_movie_play);
                } else {
                    isPlaying = true;
                    startSlideshow();
                    playButton.setImageResource(R.drawable.ic_movie_pause);
                }
                break;
            case R.id.imgEdit:
                showImageEditPanel();
                break;
            case R.id.imgMusic:
                // Only the field is reset; startSlideshow still takes its start index from
                // SlideshowState.currentIndex.
                currentImageIndex = 0;
                showMusicPanel();
                break;
            case R.id.imgTheme:
                showThemePanel();
                // The adapter and click listener are rebuilt on each tap of the theme button.
                frameIds = getFrameIds();
                IntegerGridAdapter gridAdapter = new IntegerGridAdapter(this, frameIds);
                themeFrameGrid.setAdapter(gridAdapter);
                themeFrameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        frameImage.setImageResource(frameIds.get(i));
                        frameIndex = i;
                        // Marks the frame for rendering. Once chosen, a frame stays on, since only
                        // onCreate sets this flag false.
                        frameSelected = true;
                    }
                });
                break;
            case R.id.imgFilter:
                showColorFilterPanel();
                break;
            case R.id.imgTime:
                showTimePanel();
                break;
            case R.id.btnAddAudio:
                // With audio attached this button removes it: playback is paused, the path
                // cleared, the player released and the bar reset to its empty state.
                if (currentAudioPath != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            isPlaying = false;
                            playAudioButton.setImageResource(R.drawable.ic_movie_play);
                            audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                            mediaPlayer.pause();

                        }
                    } catch (Exception ex) {
                    }
                    currentAudioPath = null;
                    try {
                        // The player is released but not replaced here; loadAudio creates the next
                        // one.
                        mediaPlayer.release();
                    } catch (Exception ex) {
                    }

                    musicBarLayout.setVisibility(View.VISIBLE);
                    musicSeekBarLayout.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    addAudioButton.setText("Add Audio");
                    audioPathTitle.setText("");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        pickAudio();
                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                } else {
                    pickAudio();
                }

                break;
        }
    }

    private void showThemePanel() {
        musicPlayerLayout.setVisibility(View.GONE);
        imageEditLayout.setVisibility(View.GONE);
        slideImageLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.VISIBLE);
        colorFilterLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the system audio picker, whose result arrives in onActivityResult under
     * audioRequestCode. Any playing music is paused and its button reset to play.
     */
    public void pickAudio() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, audioRequestCode);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playAudioButton.setImageResource(R.drawable.ic_movie_play);
            }
        } catch (Exception ex) {
        }
    }

    //loads the audio
    public void loadAudio(Uri uri, boolean isDefaultMusic) {
        // Replaces the player with one for uri and binds the audio controls. isDefaultMusic true
        // starts playback at once and keeps the Add Audio label; false leaves it stopped and
        // labelled Remove. Any exception, including MediaPlayer.create returning null for an
        // unreadable file, ends in the catch with a new empty player and the audio path cleared.
        try {
            // The old player's resources are freed before a new one is assigned.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, uri);
            audioSeekBar = (SeekBar) findViewById(R.id.seekAudio);
            audioSeekBar2 = (SeekBar) findViewById(R.id.seekAudio2);
            audioPathTitle = (TextView) findViewById(R.id.audiopathtitle);
            durationText = (TextView) findViewById(R.id.txtDuration);
            // The seek bar's range is the track length in milliseconds, so its progress values are
            // positions in ms.
            audioSeekBar.setMax(mediaPlayer.getDuration());
            audioDuration = mediaPlayer.getDuration();
            audioPosition = mediaPlayer.getCurrentPosition();
            addAudioButton.setText("Remove");

            if (isDefaultMusic) {
                mediaPlayer.start();
                updateAudioProgress();
                addAudioButton.setText("Add Audio");
                audioPathTitle.setText("");
            }

            // Touches on the bar go through seekAudio first.
            audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return seekAudio(v);
                }
            });

            // Only the last path segment is shown, e.g. song.mp3 for /sdcard/a/song.mp3.
            audioPathTitle.setText(new File(uri.toString()).getName());
            musicBarLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            Toast.makeText(getApplicationContext(), "Music load failed...Try Agian !!", Toast.LENGTH_SHORT).show();
            currentAudioPath = null;
            audioPathTitle.setText("");
            mediaPlayer.stop();
        }
    }


    /**
     * Runs before the SeekBar handles the touch. While playing, it seeks to the bar's current
     * progress and returns false so the bar still moves. While paused, it returns true, which
     * consumes the touch and leaves the bar fixed.
     */
    private boolean seekAudio(View v) {
        if (mediaPlayer.isPlaying()) {

            SeekBar sb = (SeekBar) v;
            mediaPlayer.seekTo(sb.getProgress());
            return false;
        }

        return true;
    }


    //updates the music progressbar updater
    public void updateAudioProgress() {
        // Called once to start, then re-posted every second by its own runnable while the player
        // is playing. The first call after playback stops pauses the player and posts nothing,
        // which ends the loop.
        try {
            audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
        } catch (Exception ex) {
        }
        try {
            if (mediaPlayer.isPlaying()) {
                progressUpdater = new Runnable() {
                    @Override
                    public void run() {
                        updateAudioProgress();
                        try {
                            audioPosition = mediaPlayer.getCurrentPosition();
                            // Seconds within the current minute: 75000 ms gives 75 - 60 = 15,
                            // shown as 01:15. 65000 ms gives 5, shown as 01:05 by the zero-padding
                            // branch.
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(audioPosition) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(audioPosition));
                            if (seconds < 10) {
                                durationText.setText("" + String.format("0%d:0%d",
                                        TimeUnit.MILLISECONDS.toMinutes(audioPosition),
                                        seconds
                                ));
                            } else {
                                durationText.setText("" + String.format("0%d:%d",
                                        TimeUnit.MILLISECONDS.toMinutes(audioPosition),
                                        seconds
                                ));
                            }
                        } catch (Exception ex) {
                        }
                    }
                };
                // The one-second delay gives one update per second.
                handler.postDelayed(progressUpdater, 1000);
            } else mediaPlayer.pause();

        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            // Request 13 replaces selectedImages with the uris extra; imageUris and
            // ImagePickerActivity.selectedImages keep referring to the earlier list.
            if (requestCode == 13) {
                selectedImages = data.getParcelableArrayListExtra("image_uris");
                if (selectedImages != null)
                    System.out.println("DD-" + selectedImages);
            } else if (requestCode == audioRequestCode) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playAudioButton.setImageResource(R.drawable.ic_movie_play);
                    }
                } catch (Exception ex) {
                }

                Log.d("Switch Audio Case", "Start");

                //string contain sdcard path
                currentAudioPath = getPathFromUri(data.getData());
                Log.d("File Audio--"+currentAudioPath, "Select File"+currentAudioPath);
                Log.d("Activity Audio select", "Start");
                // Once the path is stored, RingEditActivity is opened; when this screen resumes,
                // onResume runs loadRingtone.
                Intent intent = new Intent(VideoMakerActivity.this,RingEditActivity.class);
                startActivity(intent);


                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playAudioButton.setImageResource(R.drawable.ic_movie_play);
                    }
                } catch (Exception ex) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than button1 to button5 leave frameDuration as it was.
        switch (checkedId) {
            case R.id.button1:
                frameDuration = 1;
                break;
            case R.id.button2:
                frameDuration = 2;
                break;
            case R.id.button3:
                frameDuration = 3;
                break;
            case R.id.button4:
                frameDuration = 4;
                break;
            case R.id.button5:
                frameDuration = 5;
                break;
        }
    }

    //gets filepath from uri
    public String getPathFromUri(Uri uri) {
        // Resolves a content uri to a file path by reading the MediaStore DATA column of the first
        // row. The uri must resolve to a row with that column, otherwise the lookup throws.
        // loadInBackground runs the query synchronously on the calling thread.
        String[] projection = {MediaStore.MediaColumns.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Resumes from SlideshowState.currentIndex, so a paused preview continues at the image last
     * shown.
     */
    public void startSlideshow() {
        Log.i("TIMER", "START");
        currentImageIndex = SlideshowState.currentIndex;
        // A run that was paused may still be asleep; it ends here instead of stepping alongside.
        if (slideshowThread != null) slideshowThread.interrupt();
        // Each pass shows the current image on the UI thread, sleeps frameDuration seconds, then
        // advances. Example: 5 images at 2 s each show for about 10 s; after the fifth sleep the
        // index reaches 5, isPlaying goes false and the stored index resets to 0.
        slideshowThread = new Thread() {
            @Override
            public void run() {
                while (isPlaying) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("Image Set", "Start");
                            // Reads currentImageIndex when the UI thread runs this, and records it
                            // so a later start resumes here.
                            previewImage.setImageURI(imageUris.get(currentImageIndex));
                            SlideshowState.currentIndex = currentImageIndex;
                            // At the last image the play icon is restored and playCounter lowered,
                            // so the next play tap counts as a start.
                            if((currentImageIndex+1)==ImagePickerActivity.selectedImages.size())
                            {
                                Log.e("in run imageset","in run imageset");
                                playButton.setImageResource(R.drawable.ic_movie_play);
                                playCounter--;
                            }
                        }
                    });

                    try {
                        Log.w("In TRY METHOD","TRY");
                        // A pause takes effect only after this sleep ends, unless a new
                        // startSlideshow interrupts it first.
                        Thread.sleep(frameDuration * 1000);
                        currentImageIndex++;
                        if (currentImageIndex == ImagePickerActivity.selectedImages.size()) {
                            isPlaying = false;
                            SlideshowState.currentIndex = 0;
                        }
                        Log.d("Image Change", "value" + currentImageIndex);
                    } catch (InterruptedException ex) {
                        Log.w("In CATCH METHOD","CATCH");
                        ex.printStackTrace();
                        // An interrupt ends this thread.
                        break;
                    }
                }
            }
        };
        slideshowThread.start();
    }

    /**
     * Opens a full-screen editor for one image, offering a theme overlay with opacity, a frame,
     * stickers, styled text and a draggable caption. Done flattens the result into a new JPEG that
     * replaces the image at position.
     */
    public void showEditDialog(final Activity a, final Uri selectedImageUri, final int position) {
        final Dialog dialog = new Dialog(a, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable; the back key is handled by the key listener below instead.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_editimage);
        // Each dialog starts outside snap-text mode.
        snapTextMode = 0;

        updateAdView();
        loadInterstitialAd();

        ImageView previewImage = (ImageView) dialog.findViewById(R.id.imgEditPrievr);
        final ImageView frameImg = (ImageView) dialog.findViewById(R.id.imgSetFrame);
        final ImageView themeImage = (ImageView) dialog.findViewById(R.id.iv_Theme);
        ImageView btnDone = (ImageView) dialog.findViewById(R.id.btnDone);
        ImageView btnCancle = (ImageView) dialog.findViewById(R.id.btnCancle);
        ImageView btnSticker = (ImageView) dialog.findViewById(R.id.btnSticker);
        ImageView btnText = (ImageView) dialog.findViewById(R.id.btnText);
        ImageView btnFrame = (ImageView) dialog.findViewById(R.id.btnFrame);
        ImageView btnSnapText = (ImageView) dialog.findViewById(R.id.btnSnapText);
        ImageView btnEffect = (ImageView) dialog.findViewById(R.id.btnEffect);
        // These fields are reassigned to this dialog's views, and the sticker, text and capture
        // methods use them.
        editLayout = (RelativeLayout) dialog.findViewById(R.id.frameSavedLayout);
        snapTextLayout = (FrameLayout) dialog.findViewById(R.id.snaptext_layout);
        stickerLayout = (FrameLayout) dialog.findViewById(R.id.fl_Sticker);
        final HorizontalListView themeList = (HorizontalListView) dialog.findViewById(R.id.grid_Theme);
        // The uri's string form is treated as a file path; BitmapFactory returns null when it
        // cannot decode the file.
        final Bitmap imgBitmap = BitmapFactory.decodeFile(selectedImageUri.toString());
        final SeekBar opacitySeekBar = (SeekBar) dialog.findViewById(R.id.sb_Theme_Opacity);

        previewImage.setImageBitmap(imgBitmap);

        // Tapping empty space hides the sticker controls.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFrameViews();
            }
        });
        btnSnapText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks back from closing the dialog for as long as it stays open; Done and
                // Cancel still close it.
                snapTextMode = 1;
                hideFrameViews();
                themeList.setVisibility(View.INVISIBLE);
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                }

                addTextEditor();
            }
        });
        btnEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Effect shows or hides the theme list and opacity bar together; the listener and
                // the list are rebuilt on each tap.
                hideFrameViews();
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    themeList.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                } else if (opacitySeekBar.getVisibility() == View.INVISIBLE) {
                    themeList.setVisibility(View.VISIBLE);
                    opacitySeekBar.setVisibility(View.VISIBLE);
                }
                opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps progress to the ImageView alpha range of 0 to 255: 50 gives 125 and
                        // 100 gives 250.
                        themeImage.setAlpha((int) (progress * 2.5));
                    }
                });
                // Starts the overlay at progress 50, which is alpha 125.
                opacitySeekBar.setProgress(50);
                buildThemeList();
                themeAdapter = new ThemeAdapter(a, themeItems);
                themeList.setAdapter(themeAdapter);
                themeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Row 0 is the none entry from buildThemeList and clears the overlay.
                        // Other rows stretch their drawable over the image and close the list.
                        if (i == 0) {
                            themeImage.setImageDrawable(null);
                        } else {
                            int resId = themeItems.get(i).getDrawableId();
                            themeImage.setImageDrawable(getResources().getDrawable(resId));
                            themeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            themeList.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
        btnFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                themeList.setVisibility(View.INVISIBLE);
                hideFrameViews();
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {

                    opacitySeekBar.setVisibility(View.INVISIBLE);
                }

                // A frame chosen here goes only on this image's frameImg, unlike the theme-panel
                // frame, which rendering applies to all images.
                final Dialog framedialog = new Dialog(a, android.R.style.Theme_Translucent_NoTitleBar);
                framedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                framedialog.setContentView(R.layout.dialog_addframe);

                frameIds = getFrameIds();
                GridView grid = (GridView) framedialog.findViewById(R.id.gridFrame);
                IntegerGridAdapter adapter = new IntegerGridAdapter(a, frameIds);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        frameImg.setImageResource(frameIds.get(i));
                        framedialog.dismiss();
                    }
                });
                framedialog.show();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Controls and delete icons are hidden first so they are not captured.
                clearFrameViews();
                // captureView needs a laid-out editLayout, and its size sets the saved image's
                // size.
                Bitmap savedBitmap = captureView(editLayout);
                String savedPath = saveBitmap(savedBitmap);
                // The entry is replaced only if saving succeeded and the original uri is still in
                // the list; the grid is then rebuilt to show it.
                if (savedPath != null && selectedImages.contains(selectedImageUri)) {
                    selectedImages.set(position, Uri.parse(savedPath));
                    showImageEditPanel();
                }
                dialog.dismiss();
            }
        });

        // Consumes every key. Back closes the dialog except in snap-text mode.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (snapTextMode != 1) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });
        btnSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeList.setVisibility(View.INVISIBLE);
                hideFrameViews();
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {

                    opacitySeekBar.setVisibility(View.INVISIBLE);
                }
                // The new sticker goes into this dialog's stickerLayout.
                showStickerDialog(VideoMakerActivity.this);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                themeList.setVisibility(View.INVISIBLE);
                hideFrameViews();
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {

                    opacitySeekBar.setVisibility(View.INVISIBLE);
                }
                hideFrameViews();
                // The finished text comes back through textListener.onTextAdded.
                TextInputDialog tDialog = new TextInputDialog(VideoMakerActivity.this, "", textListener);
                tDialog.show();
            }
        });


        dialog.show();
    }

    /**
     * Walks frameViewIds. A StickerImageView has its controls hidden, and any ImageView is set to
     * GONE. Ids not found in editLayout give null, which both checks skip.
     */
    private void clearFrameViews() {
        for (int i = 0; i < frameViewIds.size(); i++) {
            View v = editLayout.findViewById(frameViewIds.get(i));
            if (v instanceof StickerImageView) {
                ((StickerImageView) v).setControlItemsHidden(true);
            }
            if (v instanceof ImageView) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same steps as clearFrameViews but over stickerViewIds only, so text delete icons are left as
     * they are.
     */
    private void hideFrameViews() {
        for (int i = 0; i < stickerViewIds.size(); i++) {
            View v = editLayout.findViewById(stickerViewIds.get(i));
            if (v instanceof StickerImageView) {
                ((StickerImageView) v).setControlItemsHidden(true);
            }
            if (v instanceof ImageView) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders view into a new ARGB bitmap of its current size, drawing the background first and
     * then the view. A width or height of zero makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into FileUtil.folderName on external storage and
     * returns its path, or null if writing throws.
     */
    private String saveBitmap(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + FileUtil.folderName);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("hh_mm_ss_dd_MM_yyyy").format(new java.util.Date());
        // hh is the 12-hour clock, so the random 0 to 9999 suffix lowers the chance of two saves
        // colliding within the same second or twelve hours apart on the same date.
        String fname = "Image-" + timeStamp + "_" + (new Random().nextInt(10000)) + ".jpg";
        File file = new File(myDir, fname);

        MediaScannerConnection.scanFile(VideoMakerActivity.this, new String[]{file.getAbsolutePath()},
                null, null);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file.toString();
    }

    /**
     * Converts dp to pixels with densityDpi / 160: 30 dp at 480 dpi gives 90 px, and the cast
     * truncates.
     */
    private static int dpToPx(float dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Sticker picker sized to 93% of the screen: a width of 1080 gives 1080 - 75.6 = 1004.4,
     * truncated to 1004.
     */
    public void showStickerDialog(final Activity a) {
        final Dialog stickerdialog = new Dialog(a);
        stickerdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerdialog.setContentView(R.layout.dialog_sticker);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams parms = new WindowManager.LayoutParams();
        parms.copyFrom(stickerdialog.getWindow().getAttributes());
        parms.width = (int) (width - (width * 0.07));
        parms.height = (int) (height - (height * 0.07));

        stickerdialog.getWindow().setAttributes(parms);

        GridView grid = (GridView) stickerdialog.findViewById(R.id.grid_sticker);
        stickerIds = getStickerIds();
        IntegerGridAdapter adapter = new IntegerGridAdapter(a, stickerIds);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a sticker closes the picker, hides controls on earlier stickers, and
                // adds a new StickerImageView to the open edit dialog.
                stickerdialog.dismiss();
                hideFrameViews();
                StickerImageView imageView = new StickerImageView(VideoMakerActivity.this, slideshowListener);
                imageView.setImageResource(stickerIds.get(i));
                // The id is made non-negative by subtracting twice itself: -7 - (-14) = 7. For
                // Integer.MIN_VALUE the doubling overflows to 0, so the id stays negative.
                int idInt = (new Random()).nextInt();
                if (idInt < 0) {
                    idInt -= (idInt * 2);
                }
                imageView.setId(idInt);
                // Listed in both id lists so that both hideFrameViews and clearFrameViews find it.
                stickerViewIds.add(idInt);
                frameViewIds.add(idInt);
                stickerLayout.addView(imageView);
            }
        });
        stickerdialog.show();
    }

    /**
     * 32 sticker drawables; their positions match grid positions in the sticker dialog.
     */
    private ArrayList<Integer> getStickerIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.s1);
        ids.add(R.drawable.s2);
        ids.add(R.drawable.s3);
        ids.add(R.drawable.s4);
        ids.add(R.drawable.s5);
        ids.add(R.drawable.s6);
        ids.add(R.drawable.s7);
        ids.add(R.drawable.s8);
        ids.add(R.drawable.s9);
        ids.add(R.drawable.s10);
        ids.add(R.drawable.s11);
        ids.add(R.drawable.s12);
        ids.add(R.drawable.s13);
        ids.add(R.drawable.s14);
        ids.add(R.drawable.s15);
        ids.add(R.drawable.s16);
        ids.add(R.drawable.s17);
        ids.add(R.drawable.s18);
        ids.add(R.drawable.s19);
        ids.add(R.drawable.s20);
        ids.add(R.drawable.s21);
        ids.add(R.drawable.s22);
        ids.add(R.drawable.s23);
        ids.add(R.drawable.s24);
        ids.add(R.drawable.s25);
        ids.add(R.drawable.s26);
        ids.add(R.drawable.s27);
        ids.add(R.drawable.s28);
        ids.add(R.drawable.s29);
        ids.add(R.drawable.s30);
        ids.add(R.drawable.s31);
        ids.add(R.drawable.s32);
        return ids;
    }

    /**
     * 20 frame drawables; frameIndex and the grid positions index into this order, so reordering
     * changes which frame a stored index picks.
     */
    private ArrayList<Integer> getFrameIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.frame1);
        ids.add(R.drawable.frame2);
        ids.add(R.drawable.frame3);
        ids.add(R.drawable.frame4);
        ids.add(R.drawable.frame5);
        ids.add(R.drawable.frame6);
        ids.add(R.drawable.frame7);
        ids.add(R.drawable.frame8);
        ids.add(R.drawable.frame9);
        ids.add(R.drawable.frame10);
        ids.add(R.drawable.frame11);
        ids.add(R.drawable.frame12);
        ids.add(R.drawable.frame13);
        ids.add(R.drawable.frame14);
        ids.add(R.drawable.frame15);
        ids.add(R.drawable.frame16);
        ids.add(R.drawable.frame17);
        ids.add(R.drawable.frame18);
        ids.add(R.drawable.frame19);
        ids.add(R.drawable.frame20);
        return ids;
    }

    /**
     * 20 colour-effect drawables, indexed by colorEffectIndex.
     */
    private ArrayList<Integer> getColorEffectIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.e1);
        ids.add(R.drawable.e2);
        ids.add(R.drawable.e3);
        ids.add(R.drawable.e4);
        ids.add(R.drawable.e5);
        ids.add(R.drawable.e6);
        ids.add(R.drawable.e7);
        ids.add(R.drawable.e8);
        ids.add(R.drawable.e9);
        ids.add(R.drawable.e10);
        ids.add(R.drawable.e11);
        ids.add(R.drawable.e12);
        ids.add(R.drawable.e13);
        ids.add(R.drawable.e14);
        ids.add(R.drawable.e15);
        ids.add(R.drawable.e16);
        ids.add(R.drawable.e17);
        ids.add(R.drawable.e18);
        ids.add(R.drawable.e19);
        ids.add(R.drawable.e20);
        return ids;
    }

    /**
     * Raw AsyncTask that shows a progress dialog on the UI thread, composes and encodes in the
     * background, then shows a result dialog. The result is the video path, or null.
     */
    private class VideoCreateTask extends AsyncTask {

        /**
         * Audio start offset in whole seconds, taken from the seek bar; it stays 0 without audio.
         */
        private int startOffset;
        /**
         * Next frame number to save.
         */
        int frameCounter;
        /**
         * True until the first image has been saved; onPreExecute resets it.
         */
        boolean firstFrame;

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast works only because execute is called with a String[].
            return createImages((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object objects) {
            showResult((String) objects);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SweetAlertDialog(VideoMakerActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.setTitleText("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            if (currentAudioPath != null) {
                // Example: a seek bar progress of 45300 ms gives an offset of 45.
                startOffset = audioSeekBar.getProgress() / 1000;
            }
            firstFrame = true;
        }

        /**
         * For each image: decode, scale to 640x640 ignoring the aspect ratio, draw the colour
         * effect and then the frame over it, and save under a running frame number. Each path must
         * decode, because a null bitmap makes createScaledBitmap throw.
         */
        protected String createImages(String... strings) {

            for (int i = 0; i < selectedImages.size(); i++) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Bitmap userSelectedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(selectedImages.get(i).toString(), options), 640, 640, false);
                Bitmap frameBitmap = null;
                Bitmap colorEffectBitmap = null;
                if (colorEffectSelected) {
                    colorEffectBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), colorEffectIds.get(colorEffectIndex)), 640, 640, false);
                    // The effect is drawn over the photo first.
                    frameBitmap = mergeBitmaps(userSelectedBitmap, colorEffectBitmap);
                }
                // The frame goes over the effect result when there is one, otherwise over the
                // photo.
                if (frameSelected) {
                    Bitmap filterTempBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), frameIds.get(frameIndex)), 640, 640, false);
                    if (frameBitmap != null)
                        frameBitmap = mergeBitmaps(frameBitmap, filterTempBitmap);
                    else
                        frameBitmap = mergeBitmaps(userSelectedBitmap, filterTempBitmap);
                } else {
                    // With neither overlay chosen, the scaled photo is saved as it is.
                    if (frameBitmap == null)
                        frameBitmap = userSelectedBitmap;
                }
                // the first image is written twice
                if (firstFrame)
                    frameCounter = i;
                // Numbering for three images: image 0 is saved as 0 and 1, image 1 as 2, image 2
                // as 3, so n images give n + 1 frames.
                FileUtil.saveFrame(frameBitmap, frameCounter);

                frameCounter++;
                if (firstFrame) {
                    FileUtil.saveFrame(frameBitmap, frameCounter);
                    frameCounter++;
                }
                firstFrame = false;
            }
            String timeStamp = new SimpleDateFormat("HH_mm_ss_yyyy_MM_dd").format(new Date());
            // Numbered-frame pattern handed to FileUtil, with %d left for it to fill.
            String imagePath = FileUtil.rootPath + "/" + FileUtil.folderName + "/" + FileUtil.imagesFolder + "/image_%d.jpg";
            String outputPath = FileUtil.rootPath + "/" + FileUtil.folderName + "/" + FileUtil.videosFolder + "/Video_" + timeStamp + ".mp4";
            System.out.println("DD-" + imagePath);
            Log.e("img", imagePath);
            System.out.println("DD-" + outputPath);
            boolean created;
            // With an audio path, the video is built with the track starting startOffset seconds
            // in; otherwise it is built without audio.
            if (currentAudioPath != null) {
                created = FileUtil.createVideoWithAudio(imagePath, frameDuration, startOffset, currentAudioPath, outputPath);
            } else {
                created = FileUtil.createVideo(imagePath, frameDuration, outputPath);
            }
            // The result is the video's path, or null when it could not be written.
            return created ? outputPath : null;
        }

        /**
         * Runs on the UI thread from onPostExecute. OK on either dialog clears the frame folder,
         * sets isVideoCreated, opens Main_Tab_Activity and finishes this screen.
         */
        protected void showResult(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            final SweetAlertDialog pDialog = new SweetAlertDialog(VideoMakerActivity.this);
            if (result != null)
                pDialog.setTitleText("Successfully created.!").setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            else
                pDialog.setTitleText("Video creation failed").setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
            pDialog.show();
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    FileUtil.clearDirectory(new File(FileUtil.rootPath + "/" + FileUtil.folderName + "/" + FileUtil.imagesFolder));
                    FileUtil.clearFolder(FileUtil.folderName + "/" + FileUtil.imagesFolder);
                    Intent intent = new Intent(VideoMakerActivity.this, Main_Tab_Activity.class);
                    isVideoCreated = true;
                    startActivity(intent);
                    finish();
                    pDialog.dismiss();
                }
            });
            // Cleared as soon as the dialog is shown, before the user confirms.
            currentAudioPath = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The default action finishes the activity; the audio path is cleared and the music paused
        // after it.
        super.onBackPressed();
        currentAudioPath = null;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playAudioButton.setImageResource(R.drawable.ic_movie_play);
            }
        } catch (Exception ex) {
        }


    }

    /**
     * Callbacks from TextInputDialog. onTextAdded delivers the finished text; onColorPicked asks
     * for the colour picker while keeping the font and text entered so far.
     */
    public interface TextListener {
        void onTextAdded(String text, int color, String fontName, String dialogText);
        void onColorPicked(String fontName, String dialogText);
    }

    /**
     * Held in a field so the colour picker can reopen TextInputDialog with the same listener.
     */
    TextListener textListener = new TextListener() {
        // Base id of the text block being built, recomputed on each onTextAdded.
        public int randomId;

        @Override
        public void onTextAdded(String text, int color, String fontName, String dialogText) {
            TextView textToAdd = new TextView(VideoMakerActivity.this);

            textToAdd.setText(text);
            textToAdd.setTextColor(color);
            textToAdd.setTextSize(30);


            // Font names are matched ignoring case. Each name matches at most one check, and an
            // unknown name leaves the default typeface. BLACKJAR gives the bold variant and Black
            // Jar the plain one.
            if (fontName.equalsIgnoreCase("BLACKJAR")) {
                textToAdd.setTypeface(FontLoader.blackJar(VideoMakerActivity.this), Typeface.BOLD);
            }
            if (fontName.equalsIgnoreCase("Black Jar")) {
                textToAdd.setTypeface(FontLoader.blackJar(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("BLK CHCRY")) {
                textToAdd.setTypeface(FontLoader.blkChcry(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Constanb")) {
                textToAdd.setTypeface(FontLoader.constanb(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Sans serif")) {
                textToAdd.setTypeface(Typeface.SANS_SERIF);
            }

            if (fontName.equalsIgnoreCase("Monospace")) {
                textToAdd.setTypeface(Typeface.MONOSPACE);
            }
            if (fontName.equalsIgnoreCase("Serif")) {
                textToAdd.setTypeface(Typeface.SERIF);
            }
            if (fontName.equalsIgnoreCase("Normal")) {
                textToAdd.setTypeface(Typeface.DEFAULT);
            }
            if (fontName.equalsIgnoreCase("hemi_head")) {
                textToAdd.setTypeface(FontLoader.hemiHead(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("hotpizza")) {
                textToAdd.setTypeface(FontLoader.hotPizza(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("RINGM")) {
                textToAdd.setTypeface(FontLoader.ringM(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("SFSportsNightNS")) {
                textToAdd.setTypeface(FontLoader.sfSportsNightNs(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("ShindlerFont")) {
                textToAdd.setTypeface(FontLoader.shindlerFont(VideoMakerActivity.this));
            }


            if (fontName.equalsIgnoreCase("Font Style1")) {
                textToAdd.setTypeface(FontLoader.fontStyle1(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style2")) {
                textToAdd.setTypeface(FontLoader.fontStyle2(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style3")) {
                textToAdd.setTypeface(FontLoader.fontStyle3(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style4")) {
                textToAdd.setTypeface(FontLoader.fontStyle4(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style5")) {
                textToAdd.setTypeface(FontLoader.fontStyle5(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style6")) {
                textToAdd.setTypeface(FontLoader.fontStyle6(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style7")) {
                textToAdd.setTypeface(FontLoader.fontStyle7(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style8")) {
                textToAdd.setTypeface(FontLoader.fontStyle8(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style9")) {
                textToAdd.setTypeface(FontLoader.fontStyle9(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style10")) {
                textToAdd.setTypeface(FontLoader.fontStyle10(VideoMakerActivity.this));
            }
            if (fontName.equalsIgnoreCase("Font Style11")) {
                textToAdd.setTypeface(FontLoader.fontStyle11(VideoMakerActivity.this));
            }

            // Made non-negative the same way as sticker ids. Three ids follow from it: the block
            // is randomId, the delete icon randomId - 1 and the text randomId - 2.
            randomId = (new Random()).nextInt();
            if (randomId < 0)
                randomId -= (randomId * 2);

            RelativeLayout textLayout = new RelativeLayout(VideoMakerActivity.this);
            RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams tL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tL.addRule(RelativeLayout.CENTER_IN_PARENT);
            textToAdd.setLayoutParams(tL);
            textToAdd.setId(randomId - 2);
            textLayout.addView(textToAdd);
            ImageView deleteImg = new ImageView(VideoMakerActivity.this);
            deleteImg.setImageResource(R.drawable.remove);
            deleteImg.setId(randomId - 1);

            // Only the delete icon is listed, so clearFrameViews hides it before capture and
            // leaves the text.
            frameViewIds.add(randomId - 1);
            textLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the block shows its delete icon, found by the block's own id minus
                    // 1.
                    view.findViewById(view.getId() - 1).setVisibility(View.VISIBLE);
                }
            });

            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete hides the whole block, found by the icon's own id plus 1; the block
                    // stays in the layout as GONE.
                    editLayout.findViewById(view.getId() + 1).setVisibility(View.GONE);
                }
            });
            // A 30 dp square icon pinned to the block's right edge.
            RelativeLayout.LayoutParams iP = new RelativeLayout.LayoutParams(dpToPx(30, VideoMakerActivity.this), dpToPx(30, getApplicationContext()));
            iP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            textLayout.addView(deleteImg, iP);
            // Dragging the block is handled by MyTouch.TouchListener.
            textLayout.setOnTouchListener(new TouchListener());
            textLayout.setId(randomId);
            // The block is added at full width to the dialog's sticker layout.
            stickerLayout.addView(textLayout, fl);
        }



        @Override
        public void onColorPicked(final String fontName, final String dialogText) {
            // Opens the colour picker seeded with pickedColor. Choosing a colour reopens the text
            // dialog with it; cancel just closes the picker.
            ColorPickerDialogBuilder
                    .with(VideoMakerActivity.this.context)
                    .setTitle("Choose color")
                    .initialColor(pickedColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                            // The text dialog reopens with the chosen colour and the same font
                            // name and text, so the user carries on where they were.
                            new TextInputDialog(VideoMakerActivity.this, textListener, selectedColor, fontName, dialogText).show();
                            if (allColors != null) {
                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color != null) {
                                        if (sb == null) {
                                            sb = new StringBuilder("Color List:");
                                        }
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                    .build()
                    .show();
        }
    };

    /**
     * When a sticker's listener reports onFinished, the sticker controls are hidden.
     */
    SlideshowListener slideshowListener = new SlideshowListener() {

        @Override
        public void onFinished() {
            hideFrameViews();
        }
    };

    @TargetApi(17)
    private void addTextEditor() {
        // Adds a centred, full-width caption field to the snap-text layout, opens the keyboard,
        // and lets onTouch drag the field up and down.
        final EditText textEdt = new EditText(this);
        textEdt.setId(View.generateViewId());
        textEdt.setIncludeFontPadding(false);
        textEdt.setPadding(10, 10, 10, 10);
        textEdt.setTextSize(20);
        textEdt.setBackgroundColor(getResources().getColor(R.color.black_trans));
        textEdt.requestFocus();
        textEdt.setTextColor(getResources().getColor(R.color.white));
        textEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (textEdt.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fl.gravity = Gravity.CENTER;
        textEdt.setLayoutParams(fl);
        textEdt.setGravity(Gravity.CENTER);
        // This activity's onTouch handles the drags, and because it returns true the field itself
        // does not receive the touch.
        textEdt.setOnTouchListener(this);
        snapTextLayout.addView(textEdt);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates keep the offset valid while the view moves under the finger.
        int x_cord = (int) event.getRawX();
        int y_cord = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();

                // Example: a topMargin of 100 with the finger at raw y 400 gives an offset of 300.
                touchOffsetX = x_cord - lParams.leftMargin;
                touchOffsetY = y_cord - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // only vertical dragging
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                // With the finger now at 460, topMargin becomes 160 and the view follows the
                // finger. The cast requires FrameLayout.LayoutParams, which the snap-text field
                // has.
                layoutParams.topMargin = y_cord - touchOffsetY;
                layoutParams.bottomMargin = -50;
                v.setLayoutParams(layoutParams);
                break;
        }
        // Every event is consumed.
        snapTextLayout.invalidate();
        return true;
    }

    /**
     * 21 entries: row 0 is the none entry, and rows 1 to 20 pair the et and e drawables of the
     * same number.
     */
    private void buildThemeList() {
        themeItems = new ArrayList<>();
        themeItems.add(new ThemeItem(R.drawable.ic_panel_none, R.drawable.ic_panel_none));

        themeItems.add(new ThemeItem(R.drawable.et1, R.drawable.e1));
        themeItems.add(new ThemeItem(R.drawable.et2, R.drawable.e2));
        themeItems.add(new ThemeItem(R.drawable.et3, R.drawable.e3));
        themeItems.add(new ThemeItem(R.drawable.et4, R.drawable.e4));
        themeItems.add(new ThemeItem(R.drawable.et5, R.drawable.e5));
        themeItems.add(new ThemeItem(R.drawable.et6, R.drawable.e6));
        themeItems.add(new ThemeItem(R.drawable.et7, R.drawable.e7));
        themeItems.add(new ThemeItem(R.drawable.et8, R.drawable.e8));
        themeItems.add(new ThemeItem(R.drawable.et9, R.drawable.e9));
        themeItems.add(new ThemeItem(R.drawable.et10, R.drawable.e10));
        themeItems.add(new ThemeItem(R.drawable.et11, R.drawable.e11));
        themeItems.add(new ThemeItem(R.drawable.et12, R.drawable.e12));
        themeItems.add(new ThemeItem(R.drawable.et13, R.drawable.e13));
        themeItems.add(new ThemeItem(R.drawable.et14, R.drawable.e14));
        themeItems.add(new ThemeItem(R.drawable.et15, R.drawable.e15));
        themeItems.add(new ThemeItem(R.drawable.et16, R.drawable.e16));
        themeItems.add(new ThemeItem(R.drawable.et17, R.drawable.e17));
        themeItems.add(new ThemeItem(R.drawable.et18, R.drawable.e18));
        themeItems.add(new ThemeItem(R.drawable.et19, R.drawable.e19));
        themeItems.add(new ThemeItem(R.drawable.et20, R.drawable.e20));
    }

    /**
     * Draws bitmap2 over bitmap1 at the top-left corner into a new bitmap of bitmap1's size and
     * config. Any part of bitmap2 beyond that size is cut off, and the inputs are left unchanged.
     */
    private Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas combinedCanvas = new Canvas(combinedBitmap);

        combinedCanvas.drawBitmap(bitmap1, new Matrix(), null);
        combinedCanvas.drawBitmap(bitmap2, new Matrix(), null);

        return combinedBitmap;
    }


}
