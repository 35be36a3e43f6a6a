#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
# Needs Debian's aapt v1 and framework-res (API 29):  apt-get install -y aapt android-framework-res unzip
# plus perl and the JDK's javap (both already on the machine), and jetify.pl beside this file.
#
# Usage: aapt.sh ANDROID_ALL_JAR [PKG1:PKG2...]
#        the optional second argument names more packages that get a full copy of the app's R
#        (aapt --extra-packages), for code that imports R from a package other than the manifest's
# In : target/aars.txt  every AAR of the build (all scopes) in Maven's resolution order, ':'-separated
#                       (written just before by dependency:build-classpath -DincludeTypes=aar)
#      src/main/AndroidManifest.xml, src/main/res (compiled from a copy, target/app-res), src/main/assets
# Out: target/classes/                                  classes.jar (+ libs/*.jar) of every AAR, unzipped
#      target/generated-sources/r/**/R.java              R of the app package and of every AAR package
#      target/resources.ap_                              binary resources + manifest + assets, for Robolectric
#      target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")"
ANDROID_ALL=$1
EXTRA_R=${2:-}
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
ASSETS=src/main/assets
mkdir -p "$ASSETS"

# 1. framework-res is API 29. Newer AARs name public android resources that API 29 lacks
#    (android:lStar, @android:color/system_neutral1_600, ...). Build a small extra package 0x01 that
#    holds those names with their ids from android-all (API 35) and dummy values; aapt reads it as a
#    second -I. At test time Robolectric's real API-35 framework has the same ids. Built once per clean.
X=$T/fw-extra
if [ ! -f $X/fw-extra.apk ]; then
  rm -rf $X; mkdir -p $X/cls $X/res/values
  unzip -q -o "$ANDROID_ALL" 'android/R$*.class' -d $X/cls
  aapt dump resources "$FW" | sed -n -E 's/^ *spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+):.*/\1 \2/p' | sort -u > $X/api29.txt
  javap -constants -cp $X/cls 'android.R$attr' 'android.R$id' 'android.R$string' 'android.R$bool' \
        'android.R$dimen' 'android.R$color' 'android.R$array' 'android.R$drawable' |
    awk '/class android\.R\$/ { t = $0; sub(/.*android\.R\$/, "", t); sub(/ .*/, "", t) }
         /public static final int [A-Za-z0-9_]+ = [0-9]+;/ { n = $5; v = $7; sub(/;/, "", v); print t, n, v }' | sort -u > $X/api35.txt
  awk 'NR == FNR { have[$1 " " $2] = 1; next } !(($1 " " $2) in have)' $X/api29.txt $X/api35.txt |
    awk 'BEGIN { print "<resources>" }
         { printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3
           if ($1 == "attr") d = "<attr name=\"" $2 "\"/>"
           else if ($1 == "id") d = "<item type=\"id\" name=\"" $2 "\"/>"
           else if ($1 == "string") d = "<string name=\"" $2 "\"></string>"
           else if ($1 == "bool") d = "<bool name=\"" $2 "\">false</bool>"
           else if ($1 == "dimen") d = "<dimen name=\"" $2 "\">0dp</dimen>"
           else if ($1 == "array") d = "<array name=\"" $2 "\"/>"
           else d = "<" $1 " name=\"" $2 "\">#00000000</" $1 ">"
           defs = defs "  " d "\n" }
         END { printf "%s</resources>\n", defs }' > $X/res/values/extra.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $X/AndroidManifest.xml
  aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -F $X/fw-extra.apk
fi

# Rewrites a res/ dir in place where aapt2-only syntax would stop aapt v1 (or, for inline
# <aapt:attr>, be compiled wrong without a word). Used on every AAR's res/ and on a copy of the app's.
aapt1_compat() {
  perl - "$1" <<'PERL'
use strict; use File::Find;
my $dir = shift; my (@files, %macro);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $dir);
sub slurp { local $/; open my $h, '<', $_[0] or die; my $s = <$h>; $s }
sub spit { open my $h, '>', $_[0] or die; print $h $_[1] }
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {        # values: macros, <id>, % dimens, format= on android: attrs
  my $s = slurp($f); my $o = $s;
  $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs;
  $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\n?}{}gs;
  $s =~ s{<id(\s)}{<item type="id"$1}g; $s =~ s{</id>}{</item>}g;
  $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  $s =~ s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
  $s =~ s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
  spit($f, $s) if $s ne $o;
}
for my $f (grep { !m{/values[^/]*/[^/]+$} } @files) {        # inline <aapt:attr> -> a file of its own
  my $s = slurp($f); next unless $s =~ /<aapt:attr\b/;
  $s =~ s/<!--.*?-->//gs; my ($ns) = join ' ', $s =~ /(xmlns:\w+="[^"]*")/g;
  my ($dir, $base) = $f =~ m{^(.*)/([^/]+)\.xml$}; (my $type = $dir) =~ s{.*/([a-z]+)[^/]*$}{$1}; my $k = 0;
  while ($s =~ m{<aapt:attr\s+name="([^"]+)"\s*>((?:(?!<aapt:attr\b).)*?)</aapt:attr>}s) {
    my ($attr, $body, $start, $end) = ($1, $2, $-[0], $+[0]); my @stack;
    my $pre = substr($s, 0, $start);
    while ($pre =~ m{<(/?)[\w:.-]+(?:[^>"]|"[^"]*")*?(/?)>}g) { if ($1) { pop @stack } elsif (!$2) { push @stack, [$-[0], $+[0]] } }
    my ($ps, $pe) = @{$stack[-1]}; my $name = "${base}__" . $k++;
    $body =~ s/^\s+//; $body =~ s/^<([\w:.-]+)/<$1 $ns/;
    spit("$dir/$name.xml", qq{<?xml version="1.0" encoding="utf-8"?>\n$body\n}); push @files, "$dir/$name.xml";
    substr($s, $start, $end - $start) = '';
    substr($s, $pe - 1, 0) = qq{ $attr="\@$type/$name"};
  }
  spit($f, $s);
}
for my $f (@files) {                                           # everywhere: expand @macro/; other xml: @id -> @+id
  my $s = slurp($f); my $o = $s;
  for (1 .. 5) { last unless $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
  $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/[^/]+$};
  spit($f, $s) if $s ne $o;
}
PERL
}

# 2. Unpack every AAR; its classes go into target/classes (so they are on every class path), renamed
#    to AndroidX by jetify.pl where the AAR predates AndroidX; its res/ goes through aapt1_compat.
rm -rf $T/aar $T/app-res $T/generated-sources/r $T/main-src
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
cp -r src/main/res $T/app-res
aapt1_compat $T/app-res
res_args=(); pkgs=()
IFS=':' read -r -a aars <<< "$(cat $T/aars.txt)"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  mkdir -p "$d/classes"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$d/classes"; done
  support=$(grep -rlE 'android/support/(v4/util|v7|annotation)/' "$d/classes" || true)   # pre-AndroidX AAR
  [ -z "$support" ] || perl jetify.pl $support
  cp -r "$d/classes/." $T/classes/
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  aapt1_compat "$d/res"
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)

# 3. One aapt run: the app's R.java (+ R.txt) and the resource apk.
#    The first -S wins: the app's res, then the AARs in resolution order (dependents first).
#    aapt warns for every look-up that falls through to fw-extra.apk: those lines are dropped.
noise='beyond type entryCount|larger than entry count|Package not found for resource #01|entry count inconsistent'
rc=0
aapt package -f -m --auto-add-overlay \
  -M $MANIFEST -S $T/app-res "${res_args[@]}" -A $ASSETS \
  -I "$FW" -I $X/fw-extra.apk \
  -J $T/generated-sources/r --output-text-symbols $T ${EXTRA_R:+--extra-packages "$EXTRA_R"} \
  -F $T/resources.ap_ 2> $T/aapt.log || rc=$?
grep -Ev "$noise" $T/aapt.log >&2 || true
[ $rc = 0 ] || exit $rc

# 4. An R class for every library package (what --extra-packages would give, at a fraction of the
#    source size): all ids live once in <app>.AarR.<type> interfaces, each library's R.<type>
#    implements them, and the JVM resolves its getstatic R$attr.x through the interface.
perl - $T/R.txt $T/generated-sources/r "$app_pkg" "${pkgs[@]}" <<'PERL'
use strict;
my ($rtxt, $out, $app, @pkgs) = @ARGV; my (%f, %seen);
open my $h, '<', $rtxt or die;
while (<$h>) { my ($k, $t, $n, $v) = /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ or next; $f{$t} .= "    $k $n = $v;\n" }
my @types = sort keys %f; (my $dir = "$out/$app") =~ s{\.}{/}g;
open $h, '>', "$dir/AarR.java" or die;
print $h "package $app;\n/** All resource ids; the R classes of the libraries inherit them. */\npublic final class AarR {\n";
print $h "  public interface $_ {\n$f{$_}  }\n" for @types; print $h "}\n";
for my $p (grep { $_ ne $app && !$seen{$_}++ } @pkgs) {
  (my $d = "$out/$p") =~ s{\.}{/}g; system('mkdir', '-p', $d);
  open $h, '>', "$d/R.java" or die;
  print $h "package $p;\npublic final class R {\n";
  print $h "  public static final class $_ implements $app.AarR.$_ {}\n" for @types; print $h "}\n";
}
PERL

# 5. Where Robolectric finds them (binary resources mode)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/$ASSETS
android_custom_package=$app_pkg
EOF
echo "aapt.sh: ${#aars[@]} AARs, R for $app_pkg and ${#pkgs[@]} library packages"
