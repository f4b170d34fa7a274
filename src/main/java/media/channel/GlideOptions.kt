/*
 * Shared Glide request options: placeholder_neutral when the load model is null, and only the
 * fetched source data cached on disk.
 */
package media.channel

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.innomos.android.ams.R

val requestOptions: RequestOptions = RequestOptions()
    .fallback(R.drawable.placeholder_neutral)
    .diskCacheStrategy(DiskCacheStrategy.DATA)
