/*
 * Callback that ControlView calls after its close button clears the shown image.
 */
package net.ixvotor.h1.view.sticker;

public interface AvatarListener {
    void onDismiss();
}
