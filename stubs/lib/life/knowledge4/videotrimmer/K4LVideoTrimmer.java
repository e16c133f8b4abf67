/*
 * Stand-in for the K4L video trimmer's K4LVideoTrimmer view (life.knowledge4:k4l-video-trimmer
 * is served by no registry). Own code: plays the video (a tap plays or pauses the selected part),
 * lets the start and end of the kept part be chosen with two seek bars (never longer than the
 * maximum duration), and on Save copies that part into a new MP4 in the destination folder with
 * MediaExtractor and MediaMuxer (no re-encoding, so the cut falls on the key frame at or before
 * the start). Cancel and Save report to the OnTrimVideoListener.
 */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Shows no thumbnail timeline and has no destroy(), both of which the library's view offers.
 */
public class K4LVideoTrimmer extends FrameLayout {
    private static final int PLAYBACK_CHECK_MS = 100;

    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private final TextView rangeText;

    private Uri videoUri;
    private String destinationPath;
    private OnTrimVideoListener onTrimVideoListener;
    /** In milliseconds; 0 means no limit. */
    private int maxDuration;
    private int duration;
    private int startPosition;
    private int endPosition;

    private final Runnable playbackCheck = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) return;
            if (videoView.getCurrentPosition() >= endPosition) {
                videoView.pause();
                videoView.seekTo(startPosition);
            } else {
                postDelayed(this, PLAYBACK_CHECK_MS);
            }
        }
    };

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        videoView = new VideoView(context);
        final FrameLayout videoFrame = new FrameLayout(context);
        videoFrame.addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoFrame.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) togglePlayback();
            return true;
        });
        column.addView(videoFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        rangeText = new TextView(context);
        rangeText.setGravity(Gravity.CENTER);
        rangeText.setPadding(0, dp(8), 0, dp(8));
        column.addView(rangeText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        column.addView(startBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(endBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        startBar.setOnSeekBarChangeListener(new RangeListener(true));
        endBar.setOnSeekBarChangeListener(new RangeListener(false));

        final LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> onCancelClicked());
        final Button save = new Button(context);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> onSaveClicked());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView.setOnPreparedListener(mediaPlayer -> {
            duration = mediaPlayer.getDuration();
            startPosition = 0;
            // The kept part starts at 0 here, while the library centres it when the video is at
            // least the maximum: a 60 s video with a 10 s limit gives 0–10 s here and 25–35 s
            // there.
            endPosition = maxDuration > 0 ? Math.min(duration, maxDuration) : duration;
            startBar.setMax(duration);
            endBar.setMax(duration);
            startBar.setProgress(startPosition);
            endBar.setProgress(endPosition);
            videoView.seekTo(startPosition);
            updateRangeText();
        });
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.onError("Something went wrong reason : " + what);
            }
            return true;
        });
    }

    public void setVideoURI(Uri videoURI) {
        this.videoUri = videoURI;
        videoView.setVideoURI(videoURI);
        videoView.requestFocus();
    }

    /**
     * The longest part that can be kept, in seconds.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration * 1000;
    }

    /**
     * The folder the trimmed file is written to; the app's cache folder when not set.
     */
    public void setDestinationPath(String finalPath) {
        this.destinationPath = finalPath;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            removeCallbacks(playbackCheck);
        } else {
            if (videoView.getCurrentPosition() < startPosition || videoView.getCurrentPosition() >= endPosition) {
                videoView.seekTo(startPosition);
            }
            videoView.start();
            postDelayed(playbackCheck, PLAYBACK_CHECK_MS);
        }
    }

    private void onCancelClicked() {
        videoView.stopPlayback();
        removeCallbacks(playbackCheck);
        if (onTrimVideoListener != null) {
            onTrimVideoListener.cancelAction();
        }
    }

    /**
     * A Save with the whole video selected still writes a copy here, where the library hands back
     * the source uri without trimming.
     */
    private void onSaveClicked() {
        if (videoUri == null) return;
        videoView.pause();
        removeCallbacks(playbackCheck);
        if (onTrimVideoListener != null) {
            onTrimVideoListener.onTrimStarted();
        }

        // With no path set this falls back to the cache folder and names the file by epoch
        // milliseconds, whereas the library falls back to the external storage root and stamps the
        // name with the date and time.
        final File folder = new File(destinationPath != null ? destinationPath : getContext().getCacheDir().getPath());
        final File destination = new File(folder, "MP4_" + System.currentTimeMillis() + ".mp4");
        final Context context = getContext().getApplicationContext();
        final Uri source = videoUri;
        final long startUs = startPosition * 1000L;
        final long endUs = endPosition * 1000L;
        new Thread(() -> {
            try {
                folder.mkdirs();
                trim(context, source, destination, startUs, endUs);
                post(() -> {
                    if (onTrimVideoListener != null) {
                        onTrimVideoListener.getResult(Uri.parse(destination.getPath()));
                    }
                });
            } catch (IOException | RuntimeException e) {
                destination.delete();
                post(() -> {
                    if (onTrimVideoListener != null) {
                        onTrimVideoListener.onError(String.valueOf(e.getMessage()));
                    }
                });
            }
        }, "K4LVideoTrimmer-trim").start();
    }

    /**
     * Copies the audio and video samples between startUs and endUs into a new MP4 file.
     */
    private static void trim(Context context, Uri source, File destination, long startUs, long endUs) throws IOException {
        final MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, source, null);
            muxer = new MediaMuxer(destination.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            final int trackCount = extractor.getTrackCount();
            final int[] trackMap = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                final MediaFormat format = extractor.getTrackFormat(i);
                final String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    trackMap[i] = -1;
                }
            }

            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, source);
                final String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) muxer.setOrientationHint(Integer.parseInt(rotation));
            } finally {
                retriever.release();
            }

            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            final long firstSampleUs = Math.max(0, extractor.getSampleTime());
            final ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) break;
                final long sampleTimeUs = extractor.getSampleTime();
                if (sampleTimeUs > endUs) break;
                final int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.presentationTimeUs = Math.max(0, sampleTimeUs - firstSampleUs);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            if (muxer != null) muxer.release();
            extractor.release();
        }
    }

    private void updateRangeText() {
        rangeText.setText(String.format(Locale.getDefault(), "%s - %s (%s)",
                time(startPosition), time(endPosition), time(endPosition - startPosition)));
    }

    private static String time(int millis) {
        final int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playbackCheck);
        super.onDetachedFromWindow();
    }

    /**
     * Keeps start before end and the kept part within the maximum duration, moving the other
     * end when needed.
     */
    private class RangeListener implements SeekBar.OnSeekBarChangeListener {
        private final boolean isStart;

        RangeListener(boolean isStart) {
            this.isStart = isStart;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) return;
            if (isStart) {
                startPosition = Math.min(progress, endPosition);
                if (maxDuration > 0 && endPosition - startPosition > maxDuration) {
                    endPosition = startPosition + maxDuration;
                    endBar.setProgress(endPosition);
                }
                if (startPosition != progress) seekBar.setProgress(startPosition);
                videoView.seekTo(startPosition);
            } else {
                endPosition = Math.max(progress, startPosition);
                if (maxDuration > 0 && endPosition - startPosition > maxDuration) {
                    startPosition = endPosition - maxDuration;
                    startBar.setProgress(startPosition);
                }
                if (endPosition != progress) seekBar.setProgress(endPosition);
                videoView.seekTo(endPosition);
            }
            updateRangeText();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (videoView.isPlaying()) {
                videoView.pause();
                removeCallbacks(playbackCheck);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
