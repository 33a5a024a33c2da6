/*
 * Response whose body holds a single Affiche, alongside the BaseNewResp code and error fields.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.Affiche;

public class AfficheResp extends BaseNewResp {
    public Affiche body;
}
