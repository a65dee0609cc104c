/*
 * Feeds a ListView with leaderboard rows built from a list of Player objects. The constructor does
 * all the preparation up front. It sorts the given list in place by descending score, assigns
 * ranks so that tied scores share a rank, and URL-decodes each name in place. If the session user
 * is found on the board, it also pushes that user's rank to Dialog's rank view. getView then only
 * reads the prepared players, reusing rows through ViewHolder and alternating row colors by
 * position.
 */
package com.orange.blues.games.slots777.gold.jackpot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.orange.blues.games.slots777.gold.jackpot.R;
import com.orange.blues.games.slots777.gold.jackpot.sync.Player;
import com.orange.blues.games.slots777.gold.jackpot.utils.Dialog;
import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter
{

    /**
     * US-locale format, so a score of 12345 shows as "12,345" whatever the device locale.
     */
    private NumberFormat mFormat;
    private Resources res;
    private List<Player> players;
    private LayoutInflater inflater;

    /**
     * Caches a row's three text views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        TextView txtName, txtScore, txtRank;
    }

    public LeaderBoardAdapter(Activity activity, List<Player> players)
    {
        this.players = players;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.res = activity.getResources();
        mFormat = DecimalFormat.getInstance(Locale.US);
        // Sorts the caller's list itself, highest score first, using the score difference cast to
        // int as the comparison result.
        Collections.sort(this.players, new Comparator<Player>()
        {

            @Override
            public int compare(Player lhs, Player rhs)
            {
                return (int) (rhs.score - lhs.score);
            }
        });

        // Stays 0 unless a decoded name matches the session name; since ranks start at 1, 0 means
        // the user is not on the board.
        int playerRank = 0;
        // Keeps its old value when no previous player exists. The first row has none, so it is
        // never a tie and always ranks 1.
        int preScore = 0 ;
        // Ranks are assigned in sorted order, so a tie copies the rank already set on the row
        // above. Example: scores 900, 700, 700, 500 get ranks 1, 2, 2, 4.
        for (int i = 0; i < this.players.size(); i++)
        {
            Player player = this.players.get(i);
            Player playerPrevious = null ;
            try {
                // For i = 0 the index is -1, so get throws, the exception is caught and
                // playerPrevious stays null.
                playerPrevious = this.players.get(i - 1);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Ties are judged on scores truncated to int.
            int currentScore = (int) player.score;
            try {
                preScore = (int) playerPrevious.score;
            }
            catch (Exception e){
                e.printStackTrace();
            }
            if (playerPrevious != null && preScore == currentScore)
            {
                try {
                    this.players.get(i).rank = playerPrevious.rank;
                }
                catch (Exception e){

                }
            }
            else
            {
                // A new score takes its 1-based position, which skips ranks after a tie.
                this.players.get(i).rank = i + 1;
            }

            try {
                // Replaces the stored name with its decoded form, so the Player objects the caller
                // passed in change too.
                this.players.get(i).name = URLDecoder.decode(this.players.get(i).name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Compared case-insensitively; if several rows match, the last one's rank is kept.
            if (this.players.get(i).name.equalsIgnoreCase(Session.getName())) {
                playerRank = this.players.get(i).rank;
            }
        }
        if(playerRank!= 0 && Dialog.mTxtRank != null) {
            // Writes to the static rank view on Dialog, which MainActivity clears when it is
            // destroyed.
            Dialog.mTxtRank.setText(playerRank + "");
        }
    }
    @Override
    public int getCount()
    {
        return players.size();
    }

    @Override
    public Object getItem(int position)
    {
        return players.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are cached.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_player, null);
            holder = new ViewHolder();
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txtScore = (TextView) convertView.findViewById(R.id.txt_score);
            holder.txtRank = (TextView) convertView.findViewById(R.id.txt_rank);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Player player = players.get(position);
        holder.txtName.setText(player.name);
        holder.txtScore.setText(mFormat.format(player.score));
        holder.txtRank.setText(player.rank + "");
        // Even positions get blue text on the light background and odd positions get white text on
        // the dark one, giving striped rows.
        if (position % 2 == 0)
        {
            holder.txtName.setTextColor(res.getColor(R.color.blue));
            holder.txtScore.setTextColor(res.getColor(R.color.blue));
            holder.txtRank.setTextColor(res.getColor(R.color.blue));
            convertView.setBackgroundResource(R.drawable.list_lightblue);
        }
        else
        {
            holder.txtName.setTextColor(res.getColor(R.color.white));
            holder.txtScore.setTextColor(res.getColor(R.color.white));
            holder.txtRank.setTextColor(res.getColor(R.color.white));
            convertView.setBackgroundResource(R.drawable.list_darkblue);
        }
        return convertView;
    }
}
