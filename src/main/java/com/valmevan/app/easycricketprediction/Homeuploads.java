/*
 * Form screen that publishes a new match entry made of two team images plus team names, a date and
 * a title. Each pick button starts a system content picker with its own request code, and
 * onActivityResult stores the returned Uri and previews it. The post button runs uploaditems,
 * which uploads the first image to Firebase Storage, then the second from inside the first's
 * success callback. Only after both succeed does it push a new record under the database "uploads"
 * node that Home lists. Progress bars track each upload, and a third bar marks the start of
 * posting.
 */
package com.valmevan.app.easycricketprediction;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Homeuploads extends AppCompatActivity {
    /**
     * The request codes let onActivityResult tell which picker returned, so the two must differ.
     */
    private static final int PIC_IMAGE_REQUEST1=1;
    private static final int PIC_IMAGE_REQUEST2=2;
    private Button picupload1,picupload2,postbtn;
    private EditText editTextteam1,editTextteam2,editTextdate,edtitle;
    private Uri imguri1,imguri2;
    private ImageView pic1view,pic2view;
    private StorageReference storageReference;
    private DatabaseReference databaseReference;
    private StorageTask uploadtask;
    private ProgressBar progressBar,progressBar2,progressBar3;

    String Uploadid="";
    String currentDateandTime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeuploads);

        picupload1=findViewById(R.id.picbtn1);
        picupload2=findViewById(R.id.picbtn2);
        postbtn=findViewById(R.id.postbtnid);

        editTextteam1=findViewById(R.id.editTextteam1);
        editTextteam2=findViewById(R.id.editTextteam2);
        editTextdate=findViewById(R.id.eddate);
        edtitle=findViewById(R.id.editTexttitle);

        pic1view=findViewById(R.id.pic1iv);
        pic2view=findViewById(R.id.pic2iv);

        progressBar=findViewById(R.id.progressBar2);
        progressBar2=findViewById(R.id.progressBar3);
        progressBar3=findViewById(R.id.progressBar4);

        storageReference= FirebaseStorage.getInstance().getReference("uploads");
        databaseReference= FirebaseDatabase.getInstance().getReference("uploads");

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy MM dd");
        simpleDateFormat.format(new Date());

        picupload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filechooser1();
            }
        });


        picupload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filechooser2();
            }

        });

        postbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // uploadtask holds only the first image's task, so this guard blocks a repeat post
                // while that upload runs but not while the second one does.
                if (uploadtask!=null && uploadtask.isInProgress()){
                    Toast.makeText(Homeuploads.this, "UPloading please wait", Toast.LENGTH_SHORT).show();

                }else {

                    progressBar3.setVisibility(View.VISIBLE);

                    uploaditems();
                }

            }
        });

    }

    private void filechooser1() {
        Intent intent=new Intent();
        intent.setType("image/*");
        intent.setAction(intent.ACTION_GET_CONTENT);
        startActivityForResult(intent,PIC_IMAGE_REQUEST1);
    }

    private void filechooser2() {
        Intent intent=new Intent();
        intent.setType("image/*");
        intent.setAction(intent.ACTION_GET_CONTENT);
        startActivityForResult(intent,PIC_IMAGE_REQUEST2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image needs RESULT_OK and a non-null data Uri; a cancelled picker or any other
        // request code falls to the toast branch and keeps the previous Uri.
        if (requestCode == PIC_IMAGE_REQUEST1 && resultCode==RESULT_OK && data!=null && data.getData()!=null){
            imguri1=data.getData();
            Picasso.get().load(imguri1).into(pic1view);
        }else if (requestCode==PIC_IMAGE_REQUEST2 && resultCode==RESULT_OK && data!=null && data.getData()!=null){
            imguri2=data.getData();
            Picasso.get().load(imguri2).into(pic2view);
        }else {
            Toast.makeText(this, "notttt", Toast.LENGTH_SHORT).show();
        }

    }

    private  void uploaditems(){
        progressBar3.setVisibility(View.VISIBLE);
        // The locals are final because the nested upload callbacks read them after this method has
        // returned. All four fields are trimmed and upper-cased; digits and spaces in the date are
        // unchanged, so a date typed as yyyy MM dd keeps that form, which ImageAdapter compares
        // against today's date text.
        final String team1=editTextteam1.getText().toString().trim().toUpperCase();
        final String team2=editTextteam2.getText().toString().trim().toUpperCase();
        final String matchdate=editTextdate.getText().toString().trim().toUpperCase();
        final String matchtitle=edtitle.getText().toString().trim().toUpperCase();



        // Both images are required; with either missing nothing is uploaded and the user only sees
        // a toast.
        if (imguri1!=null && imguri2!=null){
            // The file name is the current time in milliseconds plus the extension for the content
            // type, e.g. a Uri reported as image/png becomes <millis>.png; if no extension is
            // known the text "null" is appended instead.
            StorageReference uploadstorage1=storageReference.child(System.currentTimeMillis()+"."+getfileextenction(imguri1)); // file name is the current time in milliseconds
            uploadtask=uploadstorage1.putFile(imguri1)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {// after the first upload succeeded

                        @Override
                        public void onSuccess(final UploadTask.TaskSnapshot taskSnapshot1) {
                            final Handler handler=new Handler();
                            // One second after the first upload succeeds, its bar drops back to
                            // zero.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(0);
                                }
                            },1000);

                            Toast.makeText(Homeuploads.this, "upload 1 successful", Toast.LENGTH_SHORT).show();

                            // The second upload starts only here, after the first succeeded, and
                            // takes its own timestamp for its file name.
                            StorageReference uploadstorage2=storageReference.child(System.currentTimeMillis()+"."+getfileextenction(imguri2));

                            uploadstorage2.putFile(imguri2).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot2) {

                                    final Handler handlereading=new Handler();
                                    handlereading.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar2.setProgress(0);
                                        }
                                    },1000);

                                    Toast.makeText(Homeuploads.this, "upload 2 succesful", Toast.LENGTH_SHORT).show();
                                    // push() creates a new unique child key; that key is both the
                                    // record's path and stored inside it as its id.
                                    String uploadid=databaseReference.push().getKey();
                                    // Constructor order is image URL 1, image URL 2, team1, team2,
                                    // date, key, title. The record is written only when both
                                    // uploads have succeeded, so a failure at the second step
                                    // leaves the first image in storage without a record.
                                    Modelclassforrecyclerview modelclassforrecyclerview=new Modelclassforrecyclerview(taskSnapshot1.getDownloadUrl().toString(),taskSnapshot2.getDownloadUrl().toString(),team1,team2,matchdate,uploadid,matchtitle);
                                    // Writing under "uploads" is what makes the entry appear in
                                    // Home, whose listener watches that same node.
                                    databaseReference.child(uploadid).setValue(modelclassforrecyclerview);//here "modelclassforrecyclerview" is the value

                                }
                            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                    // Percent is bytes sent times 100 over total, e.g. 250000 of
                                    // 1000000 bytes gives 25.0 and a progress of 25; a zero total
                                    // gives NaN, which the int cast turns into 0.
                                    double progressreading=(100.0*taskSnapshot.getBytesTransferred()/taskSnapshot.getTotalByteCount());
                                    progressBar2.setProgress((int)progressreading);
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // Failures show the exception message, followed by a second
                                    // fixed toast.
                                    Toast.makeText(Homeuploads.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Toast.makeText(Homeuploads.this, "jio", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(Homeuploads.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            Toast.makeText(Homeuploads.this, "jio", Toast.LENGTH_SHORT).show();

                        }
                    }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // calculating bar progress
                            double progressreading=(100.0*taskSnapshot.getBytesTransferred()/taskSnapshot.getTotalByteCount());
                            progressBar.setProgress((int)progressreading);
                        }
                    });
            // putFile runs asynchronously, so this line executes right after the upload is
            // started, not when it finishes; the posting bar is visible only during this call.
            progressBar3.setVisibility(View.INVISIBLE);

        }else {
            progressBar3.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "no file selected", Toast.LENGTH_SHORT).show();
        }
    }

    private String getfileextenction(Uri uri) {
        ContentResolver contentResolver=getContentResolver();
        MimeTypeMap mimeTypeMap=MimeTypeMap.getSingleton();
        // The extension comes from the content resolver's MIME type for the Uri; MimeTypeMap
        // returns null when that type is unknown or missing.
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
    }
}
