// Stand-in for Simple Facebook 2.x's OnScoresListener (not served by any registry): the app's scores, a page at a time.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Score;

import java.util.List;

public abstract class OnScoresListener extends OnActionListener<List<Score>> {
}
