// Stand-in for libGDX's Android input, which reads the device through libGDX's own application and
// view: it only holds the input processor that the wallpaper engine hands touches to. The rest is
// headless libGDX's MockInput, which reports no device input.
package com.jallezo.gdxlw;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

public class WallpaperInput extends MockInput {
    private InputProcessor processor;

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }
}
