# jetify.pl CLASS... : rename old support-library classes to their AndroidX names, in place,
# by rewriting the Utf8 entries of each class file's constant pool (a small Jetifier).
use strict;
my @map = (
  [ 'android/support/annotation/',                         'androidx/annotation/' ],
  [ 'android/support/v4/util/ArrayMap',                    'androidx/collection/ArrayMap' ],
  [ 'android/support/v4/util/SimpleArrayMap',              'androidx/collection/SimpleArrayMap' ],
  [ 'android/support/v4/util/ArraySet',                    'androidx/collection/ArraySet' ],
  [ 'android/support/v4/util/LruCache',                    'androidx/collection/LruCache' ],
  [ 'android/support/v4/util/SparseArrayCompat',           'androidx/collection/SparseArrayCompat' ],
  [ 'android/support/v4/view/ViewCompat',                  'androidx/core/view/ViewCompat' ],
  [ 'android/support/v4/content/ContextCompat',            'androidx/core/content/ContextCompat' ],
  [ 'android/support/v4/view/ViewPager',                   'androidx/viewpager/widget/ViewPager' ],
  [ 'android/support/v4/view/PagerAdapter',                'androidx/viewpager/widget/PagerAdapter' ],
  [ 'android/support/v4/app/Fragment',                     'androidx/fragment/app/Fragment' ],
  [ 'android/support/v7/app/AppCompatActivity',            'androidx/appcompat/app/AppCompatActivity' ],
  [ 'android/support/v7/widget/RecyclerView',              'androidx/recyclerview/widget/RecyclerView' ],
  [ 'android/support/v7/widget/LinearLayoutManager',       'androidx/recyclerview/widget/LinearLayoutManager' ],
  [ 'android/support/v7/widget/GridLayoutManager',         'androidx/recyclerview/widget/GridLayoutManager' ],
  [ 'android/support/v7/widget/StaggeredGridLayoutManager','androidx/recyclerview/widget/StaggeredGridLayoutManager' ],
);
for my $f (@ARGV) {
  open my $h, '<:raw', $f or die "$f: $!"; local $/; my $b = <$h>; close $h;
  my ($n) = unpack 'n', substr($b, 8, 2); my $p = 10; my $out = substr($b, 0, 10); my $changed = 0;
  for (my $i = 1; $i < $n; $i++) {
    my $tag = ord substr($b, $p, 1);
    if ($tag == 1) {
      my $len = unpack 'n', substr($b, $p + 1, 2); my $s = substr($b, $p + 3, $len); my $o = $s;
      for my $m (@map) { my ($from, $to) = @$m; $s =~ s/\Q$from\E/$to/g }
      $changed ||= $s ne $o; $out .= pack('Cn', 1, length $s) . $s; $p += 3 + $len; next;
    }
    my $size = { 3=>5, 4=>5, 5=>9, 6=>9, 7=>3, 8=>3, 9=>5, 10=>5, 11=>5, 12=>5, 15=>4, 16=>3, 17=>5, 18=>5, 19=>3, 20=>3 }->{$tag}
      or die "$f: constant pool tag $tag";
    $out .= substr($b, $p, $size); $p += $size; $i++ if $tag == 5 || $tag == 6;
  }
  next unless $changed;
  open $h, '>:raw', $f or die; print $h $out . substr($b, $p); close $h;
}
