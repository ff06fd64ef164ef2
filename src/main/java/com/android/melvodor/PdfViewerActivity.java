package com.android.melvodor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.melvodor.wooqertalk.R;

import java.io.File;

public class PdfViewerActivity extends AppCompatActivity {

    private PDFView pdfView;
    private TextView pdfPageCount;
    private LinearLayout loaderHolder;
    private String pdfPath;
    /**
     * Intent extra key shared by getInstance and initVariables.
     */
    private static final String ParameterKeyPdfPath = "PdfPath";

    public static Intent getInstance(Context context, String path) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra(ParameterKeyPdfPath, path);
        return intent;
    }

    /**
     * Must run before initViews, which branches on pdfPath.
     */
    private void initVariables() {
        pdfPath = getIntent().getStringExtra(ParameterKeyPdfPath);
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.toolbar_center_image);
        // The toolbar is installed as the action bar first, so getSupportActionBar returns it and
        // its up arrow is routed to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        centerImage.setVisibility(View.GONE);
        loaderHolder = findViewById(R.id.loader_holder);
        pdfView = findViewById(R.id.pdf_viewer);
        pdfView.setVisibility(View.VISIBLE);
        pdfPageCount = findViewById(R.id.pdfPageCount);
        WLogger.e(this, "Pdf Path ois - " + pdfPath);
        if (!TextUtils.isEmpty(pdfPath)) {

            // Uses contains rather than startsWith, so a path with either scheme anywhere in it is
            // treated as remote.
            if (pdfPath.contains("http://") || pdfPath.contains("https://")) {
                // Every remote PDF is saved under this same file name.
                downloadFile(pdfPath, "downloaded.pdf");
            } else {
                displayPdf();
            }

        } else {
            // An empty or missing path closes the activity right after the toast.
            Toast.makeText(getApplicationContext(), getString(R.string.error_downloading_document), Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        initVariables();
        initViews();
    }

    /**
     * Shows the loader and starts the downloader. Progress updates are ignored; only the
     * completion callback hides the loader and continues to displayPdf with the local file path.
     */
    protected void downloadFile(String objectPath, String fileName) {
        loaderHolder.setVisibility(View.VISIBLE);
        MelvodorFileDownloader downloader = new MelvodorFileDownloader(this, objectPath, fileName, new FileDownloadListener() {
            @Override
            public void percentageCompleted(int percentage) {

            }

            @Override
            public void onFileDownloadCompleted(String filePath) {
                pdfPath = filePath;
                loaderHolder.setVisibility(View.GONE);
                displayPdf();
            }
        }, true);
        downloader.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initViews closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void displayPdf() {
        WLogger.e(PdfViewerActivity.this, "Pdf Path ois - " + pdfPath);
        if (TextUtils.isEmpty(pdfPath)) {
            Toast.makeText(PdfViewerActivity.this, "Failed to Open PDF", Toast.LENGTH_SHORT).show();
        } else {
            // The path is URL-decoded before the File is built, so percent-escaped characters in a
            // path resolve to the actual file name.
            pdfView.fromFile(new File(Uri.decode(pdfPath)))
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            pdfView.setVisibility(View.VISIBLE);
                            WLogger.i(PdfViewerActivity.this, "loadComplete Listnere " + nbPages);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            pdfPageCount.setVisibility(View.VISIBLE);
                            // The page index is zero-based, so the first page of a 12-page
                            // document shows as 1/12.
                            pdfPageCount.setText(String.valueOf(page + 1) + "/" + String.valueOf(pageCount));
                            WLogger.i(PdfViewerActivity.this, "OnPageChangeListener Listnere " + page + " , " + pageCount);
                        }
                    })
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                            WLogger.i(PdfViewerActivity.this, "OnPageScrollListener Listnere " + page);
                        }
                    })
                    .onError(new OnErrorListener() {
                        // A failure of the whole document closes the viewer; page errors below are
                        // only logged and the document stays open.
                        @Override
                        public void onError(Throwable t) {
                            WLogger.e(PdfViewerActivity.this, "PageErorr Listnere " + t.getMessage());
                            Toast.makeText(PdfViewerActivity.this, "Failed to Open PDF", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    })
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            WLogger.e(PdfViewerActivity.this, "PageErorr Listnere " + t.getMessage());
                        }
                    })
                    .pageSnap(true)
                    .pageFling(false)
                    .enableSwipe(true)
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .load();

        }
    }

}
