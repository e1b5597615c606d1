/*
 * Shows one submission passed in the intent under 'submission'. Its formatted time appears at the
 * top and its data rows fill one list. Four metadata rows fill a second list inside a collapsible
 * section, and both lists use SubmissionDetailAdapter. Tapping the metadata section scales its
 * height by six and swaps the arrow icon. Home and back both leave with the reverse slide
 * animation.
 */
package com.pritania.android.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.android.R;
import com.pritania.android.adapter.SubmissionDetailAdapter;
import com.pritania.android.model.Submission;
import com.pritania.android.model.SubmissionDatum;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.FsUtils;

import java.util.ArrayList;
import java.util.List;

public class SubmissionActivity extends ToolbarActivity {

  /**
   * Read from the intent in onCreate. getMetadata reads it, and onCreate calls that only once this
   * is non-null.
   */
  private Submission submission;

  @BindView(R.id.submissionsDetailRecyclerView)
  RecyclerView submissionsDetailRecyclerView;

  @BindView(R.id.metadataRecyclerView)
  RecyclerView metadataRecyclerView;

  @BindView(R.id.metadataSection)
  LinearLayout metadataSection;

  @BindView(R.id.submissionTime)
  FsTextView submissionTime;

  @BindView(R.id.down_icon)
  ImageView downIcon;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_submission);
    ButterKnife.bind(this);
    setupBackToolbar(R.id.forms_toolbar);
    getSupportActionBar().setElevation(1.0F);

    // The extra must be a Serializable Submission. Without it, the lists get no adapters and the
    // time text is not set.
    submission = (Submission) getIntent().getSerializableExtra("submission");

    if (submission != null) {
      // The pattern gives a 12-hour time with seconds and an AM/PM marker after the month
      // abbreviation, day and year.
      submissionTime.setText(
          FsUtils.formatTimestamp(submission.getTimestamp(), "MMM dd, yyyy hh:mm:ss a"));
      SubmissionDetailAdapter submissionDataAdapter = new SubmissionDetailAdapter(
          submission.getData());
      submissionsDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      // Dividers are added only to the data list, not to the metadata list.
      submissionsDetailRecyclerView.addItemDecoration(new SectionDividerDecoration(
          ContextCompat.getDrawable(this, R.drawable.divider)));
      submissionsDetailRecyclerView.setAdapter(submissionDataAdapter);

      SubmissionDetailAdapter metadataAdapter = new SubmissionDetailAdapter(getMetadata());
      metadataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      metadataRecyclerView.setAdapter(metadataAdapter);
    }
  }

  @OnClick(R.id.metadataSection)
  void metadataSectionTapped() {
    // The params are changed in place and set back below. The current height is read from the
    // laid-out view, but the new height is scaled from params.height.
    ViewGroup.LayoutParams params = metadataSection.getLayoutParams();
    float density = getResources().getDisplayMetrics().density;

    // Toggle between the collapsed (40dp) and expanded height
    if (metadataSection.getHeight() / density == 40) {
      // With params.height at 120px this becomes 720px, which is 240dp at density 3.0.
      params.height = params.height * 6;
      downIcon.setImageDrawable(
          ContextCompat.getDrawable(this, R.drawable.ic_arrow_drop_down_black_24dp));
    } else {
      // Any other height is treated as expanded and divided by six, and integer division drops any
      // remainder.
      params.height = params.height / 6;
      downIcon.setImageDrawable(
          ContextCompat.getDrawable(this, R.drawable.ic_arrow_drop_up_black_24dp));
    }
    metadataSection.setLayoutParams(params);
    // Asks for a new layout pass so that the new height takes effect.
    metadataSection.requestLayout();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
  }

  /**
   * Builds the four metadata rows in a fixed order: id, remote address, user agent, and location
   * as 'latitude, longitude', for example '12.5, -3.25'.
   */
  public List<SubmissionDatum> getMetadata() {
    List<SubmissionDatum> metaData = new ArrayList<>();
    metaData.add(new SubmissionDatum("Unique ID", submission.getId()));
    metaData.add(new SubmissionDatum("IP Address", submission.getRemoteAddr()));
    metaData.add(new SubmissionDatum("Browser", submission.getUserAgent()));
    metaData.add(new SubmissionDatum("Location",
        submission.getLatitude() + ", " + submission.getLongitude()));

    return metaData;
  }
}
