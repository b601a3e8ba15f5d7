/*
 * Runs the score board against a local ScoreServer, pointing the game at it through the scores.url
 * system property. It checks both the filled board and the retry path when nothing listens on the
 * port. The @After hook stops whichever server a test started.
 */
package com.taltavik.ninjadash;

import com.sun.net.httpserver.HttpServer;
import com.taltavik.GameHarness;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.platform.Storage;
import com.taltavik.scores.ScoreServer;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ScoreViewTest extends GameHarness {
    HttpServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop(0);
    }

    /**
     * Builds the loopback URL for the given port; both tests set it before the game starts.
     */
    void pointScoresAt(int port) {
        System.setProperty("scores.url", "http://127.0.0.1:" + port + "/scores/NinjaDash.php");
    }

    @Test
    public void scoresShowTheBoardFromTheServerAndThisPlayersRank() throws Exception {
        server = ScoreServer.start(0);
        pointScoresAt(server.getAddress().getPort());
        startAtMenu();
        Storage.saveData("userName", "Ninja");
        Storage.saveData("topScore", "120");
        GameManager.instance.changeView("scoreView");
        ScoreView scores = waitForView(ScoreView.class);
        waitFor("the board", () -> scores.info);
        assertEquals("Ninja", scores.names[0]);
        assertEquals("120", scores.scores[0]);
        assertEquals("-", scores.names[1]);
        assertEquals("1", scores.globalRank);
        tap(40, 450);
        waitForView(MenuView.class);
    }

    @Test
    public void withTheServerDownTheRetryScreenShowsAndYesTriesAgain() throws Exception {
        // Binding port 0 and closing at once yields a port that is very likely free, so the first
        // request fails and the retry screen appears. The server is then started on that same port
        // before Yes is tapped.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        pointScoresAt(port);
        startAtMenu();
        GameManager.instance.changeView("scoreView");
        ScoreView scores = waitForView(ScoreView.class);
        waitFor("the retry screen", () -> scores.retry);

        server = ScoreServer.start(port);
        tap(760, 450);
        waitFor("the board", () -> scores.info);
        // No name is saved in this test, so the first row is expected to show the default Player.
        assertEquals("Player", scores.names[0]);
    }
}
