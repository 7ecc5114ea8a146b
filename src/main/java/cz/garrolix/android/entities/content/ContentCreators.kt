package cz.garrolix.android.entities.content

import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/*
 * Content reads its parts back with X.CREATOR.createFromParcel, the form of a hand-written
 * Parcelable; for the @Parcelize parts these give the generated creator under that name.
 */
val ContentPicture.Companion.CREATOR: Parcelable.Creator<ContentPicture> get() = parcelableCreator()
val ContentAdultRating.Companion.CREATOR: Parcelable.Creator<ContentAdultRating> get() = parcelableCreator()
val ContentList.Companion.CREATOR: Parcelable.Creator<ContentList> get() = parcelableCreator()
val ContentRecommendationMeta.Companion.CREATOR: Parcelable.Creator<ContentRecommendationMeta> get() = parcelableCreator()
val ContentStream.Companion.CREATOR: Parcelable.Creator<ContentStream> get() = parcelableCreator()
val ContentRecordingMeta.Companion.CREATOR: Parcelable.Creator<ContentRecordingMeta> get() = parcelableCreator()
val ContentWatched.Companion.CREATOR: Parcelable.Creator<ContentWatched> get() = parcelableCreator()
val ContentProfile.Companion.CREATOR: Parcelable.Creator<ContentProfile> get() = parcelableCreator()
val ContentUsedByGroup.Companion.CREATOR: Parcelable.Creator<ContentUsedByGroup> get() = parcelableCreator()
