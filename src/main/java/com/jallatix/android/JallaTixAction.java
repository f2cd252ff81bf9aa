package com.jallatix.android;

import android.os.Bundle;

/** One tracking action: its values, sent by JallaTixTrackModule. */
final class JallaTixAction {

	final Bundle params = new Bundle();
}
