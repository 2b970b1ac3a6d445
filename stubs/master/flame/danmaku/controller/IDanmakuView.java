// Stand-in for DanmakuFlameMaster's danmaku view interface (master.flame.danmaku.controller IDanmakuView).
package master.flame.danmaku.controller;

public interface IDanmakuView {

    void setVisibility(int visibility);
}
